/*
 * A dialog without a title that shows a caller-supplied RecyclerView adapter as a vertical list
 * and closes on a click. The constructor only stores the activity and the adapter, and onCreate
 * wires the list, its layout manager and the no button once the layout exists.
 */
package app.adapter;

import soltelin.zimgrseven.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerResultDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter<?> adapter;
    public RecyclerView recyclerView;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.no) {
            dismiss();
        }
        dismiss();
    }

    public RecyclerResultDialog(Activity activity, RecyclerView.Adapter<?> adapter) {
        super(activity);
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recycler_dialog);
        this.recyclerView = findViewById(R.id.recycler_view);
        // LinearLayoutManager defaults to a vertical list built with the activity context.
        LinearLayoutManager manager = new LinearLayoutManager(this.activity);
        this.layoutManager = manager;
        RecyclerView recyclerForLayout = this.recyclerView;
        // If the layout has no recycler_view, these checks skip the wiring instead of throwing.
        if (recyclerForLayout != null) {
            recyclerForLayout.setLayoutManager(manager);
        }
        RecyclerView recyclerForAdapter = this.recyclerView;
        if (recyclerForAdapter != null) {
            recyclerForAdapter.setAdapter(this.adapter);
        }
        // The no button is the only view given this listener.
        findViewById(R.id.no).setOnClickListener(this);
    }
}
