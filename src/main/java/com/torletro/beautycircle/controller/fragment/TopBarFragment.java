package com.torletro.beautycircle.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BaseActivity;

/**
 * The top bar of the beauty-circle pages: a left button, the title and a right button. The host
 * activity sets the buttons and the title, also before the bar's view exists; the bar shows them
 * once it is laid out. The left button goes back, the right one calls the activity's
 * onRightBtnClick.
 */
public class TopBarFragment extends Fragment {
    /**
     * The kinds of button the bar shows; NONE hides a button.
     */
    public static final class ButtonStyle {
        public static final int NONE = 0;
        public static final int BACK = 1;
        public static final int HOME = 2;
    }

    /**
     * The images and description of the web pages' left button.
     */
    public static final class LeftButton {
        public static final int BACK_IMAGE = R.drawable.image_selector_share_back_btn;
        public static final int BACK_DESCRIPTION = R.string.bc_top_bar_back;
        public static final int CLOSE_IMAGE = R.drawable.adjust_frame_close;
    }

    /**
     * The bar's layouts; DEFAULT is a back button and no right button.
     */
    public enum TopBarMode {
        DEFAULT
    }

    private int leftButton = ButtonStyle.BACK;
    private int rightButton = ButtonStyle.NONE;
    private String title;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bc_fragment_top_bar, container, false);
        view.findViewById(R.id.bc_top_bar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        view.findViewById(R.id.bc_top_bar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).onRightBtnClick(v);
                }
            }
        });
        update();
        return view;
    }

    /**
     * Sets the bar's buttons. The mask's top bit marks a layout request of the caller's page; the
     * left and right values are ButtonStyle kinds.
     */
    public void setButtons(int mask, int left, int right, int extra) {
        leftButton = left;
        rightButton = right;
        update();
    }

    /**
     * A back button and no right button.
     */
    public void setDefaultButtons() {
        setButtons(Integer.MIN_VALUE, ButtonStyle.BACK, ButtonStyle.NONE, 0);
    }

    /**
     * Sets the bar to one of its layouts (the list pages of products and brands).
     */
    public void configure(int mask, TopBarMode mode, int right, int extra) {
        if (mode == TopBarMode.DEFAULT) {
            setDefaultButtons();
        }
    }

    public void setTitle(String title) {
        this.title = title;
        update();
    }

    /**
     * The right (true) or left button.
     */
    public View getButton(boolean right) {
        return view == null ? null : view.findViewById(right ? R.id.bc_top_bar_right_btn : R.id.bc_top_bar_left_btn);
    }

    private void update() {
        if (view == null) {
            return;
        }
        TextView left = view.findViewById(R.id.bc_top_bar_left_btn);
        TextView right = view.findViewById(R.id.bc_top_bar_right_btn);
        bindButton(left, leftButton);
        bindButton(right, rightButton);
        TextView titleView = view.findViewById(R.id.bc_top_bar_title);
        titleView.setText(title != null ? title : "");
    }

    private static void bindButton(TextView button, int style) {
        button.setVisibility(style == ButtonStyle.NONE ? View.INVISIBLE : View.VISIBLE);
        if (style == ButtonStyle.BACK) {
            button.setText(R.string.bc_top_bar_back);
        } else if (style == ButtonStyle.HOME) {
            button.setText(R.string.bc_top_bar_home);
        }
    }
}
