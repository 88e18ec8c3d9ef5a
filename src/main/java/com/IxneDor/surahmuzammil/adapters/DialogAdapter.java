package com.IxneDor.surahmuzammil.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.IxneDor.surahmuzammil.R;
import com.IxneDor.surahmuzammil.listeners.ListenPresenter;
import com.IxneDor.surahmuzammil.models.DialogModel;

import java.util.ArrayList;

/**
 * The reciter list of Listen's dialog. Each row shows the reciter's name and a loop check box
 * bound to its model; tapping the row hands its position and loop choice to the presenter.
 */
public class DialogAdapter extends ArrayAdapter<DialogModel> {
    private final ListenPresenter presenter;
    private final int layout;

    public DialogAdapter(Context context, ListenPresenter presenter, int layout, ArrayList<DialogModel> list) {
        super(context, layout, list);
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        final DialogModel model = getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(model.getName());
        CheckBox cbLoop = view.findViewById(R.id.cb_loop);
        // Cleared first so a recycled row doesn't write into the previous row's model.
        cbLoop.setOnCheckedChangeListener(null);
        cbLoop.setChecked(model.isLoop());
        cbLoop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                model.setLoop(isChecked);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPlay(position, model.isLoop());
            }
        });
        return view;
    }
}
