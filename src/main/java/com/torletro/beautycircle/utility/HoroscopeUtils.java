package com.torletro.beautycircle.utility;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.model.Model;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.pf.common.utility.DateTimeUtils;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The twelve signs in the server's order (the posts of a horoscope period come one per sign in
 * this order) and the daily horoscope query.
 */
public class HoroscopeUtils {
    public static final String[] SIGNS = {"ARIES", "TAURUS", "GEMINI", "CANCER", "LEO", "VIRGO",
            "LIBRA", "SCORPIO", "SAGITTARIUS", "CAPRICORN", "AQUARIUS", "PISCES"};

    public static final int[] TITLE_IMAGES = {R.drawable.bc_horo_aries, R.drawable.bc_horo_taurus,
            R.drawable.bc_horo_gemini, R.drawable.bc_horo_cancer, R.drawable.bc_horo_leo,
            R.drawable.bc_horo_virgo, R.drawable.bc_horo_libra, R.drawable.bc_horo_scorpio,
            R.drawable.bc_horo_sagittarius, R.drawable.bc_horo_capricorn, R.drawable.bc_horo_aquarius,
            R.drawable.bc_horo_pisces};

    public static final int[] CONSTELLATION_NAMES = {R.string.bc_horoscope_title_aries,
            R.string.bc_horoscope_title_taurus, R.string.bc_horoscope_title_gemini,
            R.string.bc_horoscope_title_cancer, R.string.bc_horoscope_title_leo,
            R.string.bc_horoscope_title_virgo, R.string.bc_horoscope_title_libra,
            R.string.bc_horoscope_title_scorpio, R.string.bc_horoscope_title_sagittarius,
            R.string.bc_horoscope_title_capricorn, R.string.bc_horoscope_title_aquarius,
            R.string.bc_horoscope_title_pisces};

    /**
     * First day of each sign, as month (1-12) * 100 + day, in SIGNS order: Aries starts on March
     * 21.
     */
    private static final int[] SIGN_STARTS = {321, 420, 521, 621, 723, 823, 923, 1023, 1122, 1222,
            120, 219};

    /**
     * Today's horoscope: one post per sign, the sign to show first (the signed-in user's, else
     * today's) and whether today is the user's birthday.
     */
    public static class DailyHoroscope extends Model {
        public ArrayList<Post> posts;
        public int signIndex;
        public boolean isBirthday;
        public Long timeStamp;
    }

    private static DailyHoroscope lastHoroscope;
    private static String lastKey;

    /**
     * Today's horoscope from the server's daily period. The launcher card shows no related posts,
     * so it asks for none. Without refresh, one already loaded today for the same account is
     * handed on again; a refresh always asks the server.
     */
    public static PromisedTask<?, ?, DailyHoroscope> queryDailyHoroscope(boolean launcherMode, boolean refresh) {
        final long now = System.currentTimeMillis();
        final Long userId = AccountManager.getUserId();
        final String key = userId + "_" + DateTimeUtils.formatDate(new Date(now), "yyyyMMdd") + "_" + launcherMode;
        final PromisedTask<Object, Void, DailyHoroscope> answer = new PromisedTask<Object, Void, DailyHoroscope>() {
            @Override
            protected DailyHoroscope run(Object result) {
                if (result instanceof DailyHoroscope) {
                    return (DailyHoroscope) result;
                }
                NetworkPost.HoroscopeListResponse response = (NetworkPost.HoroscopeListResponse) result;
                if (response == null || response.results == null || response.results.isEmpty()) {
                    return null;
                }
                DailyHoroscope horoscope = new DailyHoroscope();
                horoscope.posts = response.results.get(0);
                horoscope.timeStamp = now;
                Calendar birthday = birthday(AccountManager.getUserInfo());
                Calendar today = Calendar.getInstance();
                today.setTimeInMillis(now);
                horoscope.signIndex = signIndex(birthday != null ? birthday : today);
                horoscope.isBirthday = birthday != null
                        && birthday.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && birthday.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
                synchronized (HoroscopeUtils.class) {
                    lastHoroscope = horoscope;
                    lastKey = key;
                }
                return horoscope;
            }
        };
        synchronized (HoroscopeUtils.class) {
            if (!refresh && key.equals(lastKey)) {
                return answer.execute(lastHoroscope);
            }
        }
        return NetworkPost.listHoroscope(null, 1, "Daily", now, userId, !launcherMode).then(answer);
    }

    /**
     * The sign whose days hold the date.
     */
    private static int signIndex(Calendar date) {
        int monthDay = (date.get(Calendar.MONTH) + 1) * 100 + date.get(Calendar.DAY_OF_MONTH);
        int index = -1;
        int start = 0;
        for (int i = 0; i < SIGN_STARTS.length; i++) {
            // The latest start on or before the date; before January 20 that is Capricorn's.
            if (SIGN_STARTS[i] <= monthDay && SIGN_STARTS[i] >= start) {
                start = SIGN_STARTS[i];
                index = i;
            }
        }
        return index < 0 ? 9 : index;
    }

    private static Calendar birthday(UserInfo user) {
        if (user == null || TextUtils.isEmpty(user.birthDay)) {
            return null;
        }
        Date date = DateTimeUtils.parseDate(user.birthDay, "yyyy-MM-dd");
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Greets by the time of day: the sun's icon until six in the evening, the moon's after.
     */
    public static void setGreeting(Context context, ImageView icon, TextView text) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        icon.setImageResource(hour < 18 ? R.drawable.bc_horoscope_greeting_day : R.drawable.bc_horoscope_greeting_night);
        text.setText(context.getString(hour < 12 ? R.string.bc_horoscope_greeting_morning
                : hour < 18 ? R.string.bc_horoscope_greeting_afternoon : R.string.bc_horoscope_greeting_evening));
    }
}
