/*
 * Holds the name text, logo image and container view of a more-apps row. They are looked up once
 * when the holder is created, so binding a row does not search the view tree again.
 */
package dravemex.utilities.gps.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dravemex.utilities.gps.R;

/** A row of the more-apps list (layout row_app). */
public class AppViewHolder extends RecyclerView.ViewHolder {
    public final TextView appNameTextView;
    public final ImageView appLogoImageView;
    /**
     * The container is kept separately from the name and logo, for example as the row's click
     * target.
     */
    public final View viewContainer;

    public AppViewHolder(View itemView) {
        super(itemView);
        appNameTextView = itemView.findViewById(R.id.appNameTextView);
        appLogoImageView = itemView.findViewById(R.id.appLogoImageView);
        viewContainer = itemView.findViewById(R.id.viewContainer);
    }
}
