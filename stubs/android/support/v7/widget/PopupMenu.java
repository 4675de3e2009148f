/*
 * Stand-in for the support library's v7 PopupMenu: the framework's PopupMenu under the support
 * name (constructor, inflate, setOnMenuItemClickListener and show are the framework's).
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

    public interface OnMenuItemClickListener extends android.widget.PopupMenu.OnMenuItemClickListener {
    }

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
