/*
 * Shows a list of title strings in a RecyclerView, one inflated row per string, and passes the
 * tapped row's title to a listener supplied by the caller. The adapter keeps the caller's list
 * itself rather than a copy, so the rows always reflect that list's current contents. Each holder
 * wires its own click handling once when it is created, and binding only replaces the text.
 */
package app.adapter;

import soltelin.zimgrseven.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder>{
    public interface  OnItemClickListener{
        void onItemClick(String title);
    }
    public final List<String> titles;
    public OnItemClickListener listener;
    public TitleAdapter(List<String> titles,OnItemClickListener listener){
        this.titles = titles;
        this.listener=listener;
    }


    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview_item, parent, false);
        return new TitleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position){
        holder.titleView.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }


    public final  class TitleViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        /**
         * The TextView is looked up once per holder, so rebinding a recycled row costs only a
         * setText call.
         */
        public TitleViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view){
            // reports the title at this holder's position
            listener.onItemClick(titles.get( this.getAdapterPosition() ));
        }

    }
}
