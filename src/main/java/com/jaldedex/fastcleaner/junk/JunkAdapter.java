/*
 * Shows junk sections and their files as one RecyclerView list, using a separate row layout for
 * each kind. The list passed in is held by reference, so its owner changes it and then notifies
 * the adapter; the adapter never adds or removes entries. Each row's view type is its layout
 * resource id, which onCreateViewHolder inflates and bindViewHolder switches on. Taps on check
 * icons and section headers only redraw the tapped icon and report to the listeners, which own the
 * model changes and the redraw of the list.
 */
package com.jaldedex.fastcleaner.junk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.fastcleaner.MyApplication;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.SizeFormatter;

import java.util.ArrayList;

public class JunkAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final JunkSelectionListener checkListener;
    private final JunkSectionToggleListener sectionListener;
    private final JunkSizeListener sizeListener;
    /**
     * Mix of JunkSection and JunkItem objects in display order; any entry that is not a
     * JunkSection is bound as a JunkItem, so the list must hold only these two types.
     */
    private ArrayList<Object> items;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
        bindViewHolder((JunkViewHolder) v,i);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createJunkViewHolder(viewGroup, i);
    }

    public JunkAdapter(Context context, ArrayList<Object> items, LinearLayoutManager layoutManager, JunkSizeListener sizeListener, JunkSelectionListener checkListener,JunkSectionToggleListener sectionListener) {
        this.context = context;
        this.sizeListener = sizeListener;
        this.sectionListener = sectionListener;
        this.items = items;
        this.checkListener = checkListener;
    }

    private boolean isSectionAt(int position) {
        return items.get(position) instanceof JunkSection;
    }

    /**
     * The viewType is already a layout id from getItemViewType, so it is inflated as is; attaching
     * to the parent is left to RecyclerView, hence false.
     */
    public JunkViewHolder createJunkViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new JunkViewHolder(itemView, viewType);
    }

    public void bindViewHolder(JunkViewHolder holder, int position) {
        switch (holder.layoutId) {
            case R.layout.junk_item:

                // The cast holds because getItemViewType picks junk_item only for entries that are
                // not sections.
                final JunkItem item = (JunkItem) items.get(position);
                holder.name.setText(item.getName());
                holder.sizeText.setText(SizeFormatter.formatSize(item.getSize()));
                if(item.isSelected()) {
                    holder.selectIcon.setImageResource(R.drawable.selected);
                } else{
                    holder.selectIcon.setImageResource(R.drawable.unselected);
                }
                // A new listener is set on every bind, replacing the one left from the row's
                // previous item, so a recycled row reports the item it now shows.
                holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new state is the opposite of the model's flag, not of the icon, and
                        // the item is not changed here: JunkManager sets it and rebinds the list.
                        // Example: an unselected item shows selected at once and is reported with
                        // checked true.
                        boolean checked = !item.isSelected();
                        if(checked){
                            holder.selectIcon.setImageResource(R.drawable.selected);
                        } else {
                            holder.selectIcon.setImageResource(R.drawable.unselected);
                        }

                        checkListener.onJunkItemChecked(item, checked);
                    }
                });

                // Items without an icon fall back to a default drawable loaded through the
                // application context.
                if (item.getIcon() != null) {
                    holder.icon.setImageDrawable(item.getIcon());
                } else {
                    Drawable defaultIcon = MyApplication.getAppContext().getResources().getDrawable(R.drawable.log_icon);
                    holder.icon.setImageDrawable(defaultIcon);
                }

                break;

            case R.layout.section_item:
                final JunkSection section = (JunkSection) items.get(position);
                holder.sectionName.setText(section.getName());
                holder.sectionSize.setText(SizeFormatter.formatSize(section.getSize()));


                // section state 77 = selected, 79 = unselected
                if(section.getState() ==77){
                    holder.sectionSelectIcon.setImageResource(R.drawable.selected);
                } else if(section.getState() ==79){
                    holder.sectionSelectIcon.setImageResource(R.drawable.unselected);
                } else {
                    // Any other state value, such as one given at construction, is drawn as
                    // unselected.
                    holder.sectionSelectIcon.setImageResource(R.drawable.unselected);
                }

                // The section's selected flag means expanded: JunkManager lists the section's
                // items only while it is true, and the arrow follows it.
                if (section.isSelected()) {
                    holder.arrowIcon.setBackgroundResource(R.drawable.arrow_expand);
                } else {
                    holder.arrowIcon.setBackgroundResource(R.drawable.arrow_collapse);
                }

                holder.sectionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only asks to flip expansion; the listener changes the section and
                        // rebuilds the list.
                        sectionListener.onSectionToggled(section, !section.isSelected());
                    }
                });

                holder.sectionSelectIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked;
                        // Unlike an item, the section updates its own state before reporting.
                        // State 77 goes to 79 and unchecks its items; anything else, including 79
                        // or an initial value, goes to 77 and checks them.
                        if(section.getState()==77){
                            holder.sectionSelectIcon.setImageResource(R.drawable.unselected);
                            section.setState(79);
                            checked=false;
                        } else {
                            holder.sectionSelectIcon.setImageResource(R.drawable.selected);
                            section.setState(77);
                            checked=true;
                        }

                        checkListener.onJunkSectionChecked(section, checked);
                    }
                });


                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id lets one number serve as view type, inflate argument and bind
        // switch key.
        if (isSectionAt(position)) {
            return R.layout.section_item;
        }

        return R.layout.junk_item;
    }

    /**
     * Holds the views of either layout; only the fields for its own layoutId are looked up and the
     * rest stay null, so bindViewHolder must switch on layoutId before touching them.
     */
    static class JunkViewHolder extends RecyclerView.ViewHolder {
        int layoutId;
        View itemView;

        ImageView icon;
        TextView name;
        ImageView selectIcon;
        TextView sizeText;

        RelativeLayout sectionLayout;
        TextView sectionName ;
        ImageView arrowIcon;
        TextView sectionSize;
        ImageView sectionSelectIcon;

        JunkViewHolder(View v, int layoutId) {
            super(v);

            this.layoutId = layoutId;
            this.itemView = v;

            if (layoutId == R.layout.junk_item) {
                icon = v.findViewById(R.id.item_icon);
                name = v.findViewById(R.id.item_name);
                selectIcon = v.findViewById(R.id.item_select);
                sizeText = v.findViewById(R.id.item_size);
            } else {
                sectionLayout = v.findViewById(R.id.section_layout);
                sectionName = v.findViewById(R.id.section_name);
                arrowIcon = v.findViewById(R.id.section_arrow);
                sectionSize = v.findViewById(R.id.section_size);
                sectionSelectIcon = v.findViewById(R.id.section_select);
            }

        }
    }

}
