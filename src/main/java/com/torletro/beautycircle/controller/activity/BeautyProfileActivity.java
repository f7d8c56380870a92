/*
 * Fills a form from AccountManager's cached user info and sends the edits back with
 * NetworkUser.updateUser. onCreate fills the basic fields and the gender, then builds one panel
 * per ATTRIBUTES entry: a radio group whose buttons carry their JSON value as a tag. save finds
 * each panel again through the id onCreate gave it and reads the checked button's tag. Both
 * methods start from parseAttribute, so the saved JSON is the stored one with only the chosen
 * answers overwritten. On success the server's user info replaces the cached one before the page
 * closes.
 */
package com.torletro.beautycircle.controller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's beauty profile, opened by the profile settings' row for result 48141: the
 * basic info (name, mobile, email, address, birthday, gender) and the face and hair attributes,
 * which the user info keeps as the JSON of a UserAtrribute. Save sends them to the server and
 * closes the page with 48256, on which the settings reload the profile.
 */
public class BeautyProfileActivity extends BaseActivity {
    private static final String TAG = "BeautyProfileActivity";
    /**
     * The profile settings wait for this result code. It is set only after the server accepted the
     * update, so a back press or a failed save returns without it.
     */
    static final int RESULT_PROFILE_CHANGED = 48256;
    /**
     * Runs parallel to GENDERS: index i of one matches index i of the other, so both loops can
     * turn a radio id into the server string and back. For example, the male button at index 1
     * pairs with "Male".
     */
    private static final int[] GENDER_BUTTONS = {R.id.bc_beauty_profile_female, R.id.bc_beauty_profile_male, R.id.bc_beauty_profile_unspecified};
    private static final String[] GENDERS = {"Female", "Male", "Unspecified"};

    /**
     * A field of UserAtrribute with its panel, title and choices.
     */
    private static final class Attribute {
        /**
         * Key of this attribute in the JSON object: the key compared on load and the key written
         * on save.
         */
        final String field;
        /**
         * Given to the inflated panel as its id, so that save can find the panel again with
         * findViewById.
         */
        final int panelId;
        /**
         * titleId becomes the id of the panel's title view, and title is the string resource shown
         * in it.
         */
        final int titleId;
        final int title;
        /**
         * JSON values of the choices, in button order. labels must have the same length and order,
         * since onCreate reads labels[i] for values[i]. isSensitive uses Boolean values, so the
         * JSON gets true or false rather than strings.
         */
        final Object[] values;
        final int[] labels;

        Attribute(String field, int panelId, int titleId, int title, Object[] values, int[] labels) {
            this.field = field;
            this.panelId = panelId;
            this.titleId = titleId;
            this.title = title;
            this.values = values;
            this.labels = labels;
        }
    }

    /**
     * Panels appear in this order. Stored values are compared with equals against these, so a
     * stored value not in the list, such as "olive" for skinColor, leaves that panel with nothing
     * checked.
     */
    private static final Attribute[] ATTRIBUTES = {
            new Attribute("skinType", R.id.bc_beauty_profile_skin_panel, R.id.bc_beauty_profile_skin_title_text, R.string.bc_beauty_profile_skin_title,
                    new Object[]{"normal", "dry", "oily", "combo"},
                    new int[]{R.string.bc_beauty_profile_skin_normal, R.string.bc_beauty_profile_skin_dry, R.string.bc_beauty_profile_skin_oily, R.string.bc_beauty_profile_skin_combo}),
            new Attribute("skinColor", R.id.bc_beauty_profile_skintone_panel, R.id.bc_beauty_profile_skintone_title_text, R.string.bc_beauty_profile_skintone_title,
                    new Object[]{"fair", "light", "medium", "dark", "deep"},
                    new int[]{R.string.bc_beauty_profile_skintone_fair, R.string.bc_beauty_profile_skintone_light, R.string.bc_beauty_profile_skintone_med, R.string.bc_beauty_profile_skintone_dark, R.string.bc_beauty_profile_skintone_deep}),
            new Attribute("isSensitive", R.id.bc_beauty_profile_skinsensitivity_panel, R.id.bc_beauty_profile_skinsensitivity_title_text, R.string.bc_beauty_profile_skinsensitivity_title,
                    new Object[]{Boolean.TRUE, Boolean.FALSE},
                    new int[]{R.string.bc_beauty_profile_skinsensitivity_yes, R.string.bc_beauty_profile_skinsensitivity_no}),
            new Attribute("eyeColor", R.id.bc_beauty_profile_eyecolor_panel, R.id.bc_beauty_profile_eyecolor_title_text, R.string.bc_beauty_profile_eyecolor_title,
                    new Object[]{"black", "darkbrown", "hazel", "blue", "green", "gray"},
                    new int[]{R.string.bc_beauty_profile_eyecolor_black, R.string.bc_beauty_profile_eyecolor_darkbrown, R.string.bc_beauty_profile_eyecolor_hazel, R.string.bc_beauty_profile_eyecolor_blue, R.string.bc_beauty_profile_eyecolor_green, R.string.bc_beauty_profile_eyecolor_gray}),
            new Attribute("lashLength", R.id.bc_beauty_profile_lashlength_panel, R.id.bc_beauty_profile_lashlength_title_text, R.string.bc_beauty_profile_lashlength_title,
                    new Object[]{"short", "medium", "long"},
                    new int[]{R.string.bc_beauty_profile_lashlength_short, R.string.bc_beauty_profile_lashlength_medium, R.string.bc_beauty_profile_lashlength_long}),
            new Attribute("hairType", R.id.bc_beauty_profile_hairtype_panel, R.id.bc_beauty_profile_hairtype_title_text, R.string.bc_beauty_profile_hairtype_title,
                    new Object[]{"straight", "wavy", "curly", "coils"},
                    new int[]{R.string.bc_beauty_profile_hairtype_sraight, R.string.bc_beauty_profile_hairtype_wavy, R.string.bc_beauty_profile_hairtype_curly, R.string.bc_beauty_profile_hairtype_coils}),
            new Attribute("hairTexture", R.id.bc_beauty_profile_hairtexture_panel, R.id.bc_beauty_profile_hairtexture_title_text, R.string.bc_beauty_profile_hairtexture_title,
                    new Object[]{"fine", "medium", "coarse", "thick"},
                    new int[]{R.string.bc_beauty_profile_hairtexture_fine, R.string.bc_beauty_profile_hairtexture_medium, R.string.bc_beauty_profile_hairtexture_coarse, R.string.bc_beauty_profile_hairtexture_trick}),
            new Attribute("hairColor", R.id.bc_beauty_profile_haircolor_panel, R.id.bc_beauty_profile_haircolor_title_text, R.string.bc_beauty_profile_haircolor_title,
                    new Object[]{"black", "darkbrown", "brown", "blonde", "red", "gray"},
                    new int[]{R.string.bc_beauty_profile_haircolor_black, R.string.bc_beauty_profile_haircolor_darkbrown, R.string.bc_beauty_profile_haircolor_brown, R.string.bc_beauty_profile_haircolor_blonde, R.string.bc_beauty_profile_haircolor_red, R.string.bc_beauty_profile_haircolor_gray}),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_beauty_profile);
        setupTopBar();
        setTopBarTitle(R.string.bc_user_profile_beauty_profile);

        // The user info may be null. parseAttribute then returns an empty object and the text
        // fields keep their empty state.
        UserInfo userInfo = AccountManager.getUserInfo();
        JSONObject attribute = parseAttribute(userInfo);
        if (userInfo != null) {
            ((EditText) findViewById(R.id.bc_beauty_profile_name)).setText(userInfo.name);
            ((EditText) findViewById(R.id.bc_beauty_profile_phone)).setText(userInfo.phone);
            ((EditText) findViewById(R.id.bc_beauty_profile_email)).setText(TextUtils.isEmpty(userInfo.receiveEmail) ? userInfo.email : userInfo.receiveEmail);
            ((EditText) findViewById(R.id.bc_beauty_profile_address)).setText(userInfo.address);
            ((EditText) findViewById(R.id.bc_beauty_profile_birthday)).setText(userInfo.birthDay);
            // A null or unknown gender matches no entry and leaves all three gender buttons
            // unchecked.
            for (int i = 0; i < GENDERS.length; i++) {
                if (GENDERS[i].equals(userInfo.gender)) {
                    ((RadioGroup) findViewById(R.id.bc_beauty_profile_gender)).check(GENDER_BUTTONS[i]);
                }
            }
        }

        LinearLayout panels = (LinearLayout) findViewById(R.id.bc_beauty_profile_panels);
        for (Attribute item : ATTRIBUTES) {
            // The container is passed only for layout params (attach is false); the panel is added
            // at the end of each pass. The item layout must hold the title at child 0 and the
            // radio group at child 1, which both onCreate and save rely on.
            ViewGroup panel = (ViewGroup) getLayoutInflater().inflate(R.layout.bc_beauty_profile_item, panels, false);
            panel.setId(item.panelId);
            TextView title = (TextView) panel.getChildAt(0);
            title.setId(item.titleId);
            title.setText(item.title);
            RadioGroup group = (RadioGroup) panel.getChildAt(1);
            for (int i = 0; i < item.values.length; i++) {
                RadioButton button = new RadioButton(this);
                // RadioGroup.check works on view ids, so each generated button needs its own
                // unique id.
                button.setId(View.generateViewId());
                button.setText(item.labels[i]);
                // The tag carries the JSON value (a String or a Boolean) that save writes back
                // unchanged.
                button.setTag(item.values[i]);
                group.addView(button);
                // opt returns null for a missing key, and equals against null is false, so a
                // missing attribute checks nothing. For example, a stored {"skinType":"dry"}
                // checks the second skin button.
                if (item.values[i].equals(attribute.opt(item.field))) {
                    group.check(button.getId());
                }
            }
            panels.addView(panel);
        }

        findViewById(R.id.bc_beauty_profile_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The user's attribute JSON; attributes this page doesn't show are kept.
     */
    private static JSONObject parseAttribute(UserInfo userInfo) {
        // A null user, empty text or unparseable JSON all lead to a new empty object. A parse
        // error is only logged.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.attribute)) {
            try {
                return new JSONObject(userInfo.attribute);
            } catch (JSONException e) {
                Log.e(TAG, "attribute", e);
            }
        }
        return new JSONObject();
    }

    /**
     * Returns the trimmed contents of an EditText. An empty field yields an empty string, not
     * null, so every basic field is always sent.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void save() {
        // The JSON is read afresh from the cache at save time, not kept from onCreate.
        JSONObject attribute = parseAttribute(AccountManager.getUserInfo());
        try {
            for (Attribute item : ATTRIBUTES) {
                RadioGroup group = (RadioGroup) ((ViewGroup) findViewById(item.panelId)).getChildAt(1);
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                // With no checked button, getCheckedRadioButtonId is -1 and findViewById finds
                // nothing. The stored value for that field then stays as it was.
                if (checked != null) {
                    attribute.put(item.field, checked.getTag());
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "attribute", e);
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", text(R.id.bc_beauty_profile_name));
        fields.put("phone", text(R.id.bc_beauty_profile_phone));
        fields.put("receiveEmail", text(R.id.bc_beauty_profile_email));
        fields.put("address", text(R.id.bc_beauty_profile_address));
        fields.put("birthDay", text(R.id.bc_beauty_profile_birthday));
        // This is -1 when no gender is chosen; the loop then adds no gender key at all.
        int checkedGenderButtonId = ((RadioGroup) findViewById(R.id.bc_beauty_profile_gender)).getCheckedRadioButtonId();
        for (int i = 0; i < GENDERS.length; i++) {
            if (GENDER_BUTTONS[i] == checkedGenderButtonId) {
                fields.put("gender", GENDERS[i]);
            }
        }
        // The whole attribute object goes to the server as one JSON string field.
        fields.put("attribute", attribute.toString());

        // The button stays disabled until the request ends, so a second tap can't send again.
        // onError turns it back on.
        findViewById(R.id.bc_beauty_profile_save).setEnabled(false);
        NetworkUser.updateUser(AccountManager.getAccountToken(), fields).then(new PromisedTask.Callback<UserInfo>() {
            @Override
            protected void onSuccess(UserInfo userInfo) {
                // The server's copy is cached first, so the settings page reads the updated
                // profile when it reloads on RESULT_PROFILE_CHANGED.
                AccountManager.updateUserInfo(userInfo);
                setResult(RESULT_PROFILE_CHANGED);
                finish();
            }

            @Override
            protected void onError(TaskError error) {
                showErrorMessage(getString(R.string.bc_server_connect_fail));
                findViewById(R.id.bc_beauty_profile_save).setEnabled(true);
            }
        });
    }
}
