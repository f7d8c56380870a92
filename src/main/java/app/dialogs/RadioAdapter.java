/*
 * A RecyclerView adapter that shows a list of strings as single-choice radio buttons. Each bound
 * row stores its position as the view tag, and the adapter itself handles clicks for every row. A
 * click reads the tag into selectedIndex, rebinds all rows so only that one is checked, then
 * notifies the optional OnItemClickListener.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;

import java.util.List;

class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.RadioViewHolder> implements View.OnClickListener {

    interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    private final List<String> items;
    /**
     * The index of the checked row. A value outside 0..size-1, such as -1, leaves every row
     * unchecked.
     */
    private int selectedIndex;
    private OnItemClickListener listener;

    RadioAdapter(List<String> items, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.items = items;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is refreshed on every bind, so it matches recycled rows too. Example: with 1
        // selected, clicking row 2 sets 2, and the full rebind unchecks row 1.
        this.selectedIndex = (int) v.getTag();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(v, selectedIndex);
        }
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppCompatRadioButton b = (AppCompatRadioButton) LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_alert_dialog_android_style_radio_button_template, parent, false);
        b.setOnClickListener(this);
        return new RadioViewHolder(b);
    }

    @Override
    public void onBindViewHolder(RadioViewHolder holder, int position) {
        holder.radioButton.setChecked(position == selectedIndex);
        holder.radioButton.setText(items.get(position));
        // The tag goes on itemView, which is the radio button that onCreateViewHolder inflated and
        // gave this adapter as its click listener.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {
        AppCompatRadioButton radioButton;

        RadioViewHolder(View itemView) {
            super(itemView);
            radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.radio_button);
        }
    }
}
