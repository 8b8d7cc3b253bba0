/*
 * Handles the tap on the cancel text in the favorite-removal dialog. It looks up the item at the
 * stored position and deletes it from ContentRepository by id. Only if the delete succeeds does it
 * dismiss the dialog, remove the item from the adapter and show a toast; when no favorites remain,
 * it also hides the list and shows the empty text. If the delete fails, nothing changes and the
 * dialog stays open.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentRepository;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DialogUtils;

class FavorCancelClickListener implements View.OnClickListener {
    final CynetiaMenuFavorActivity activity;
    private final AdapterView parent;
    private final int             position;
    private final AlertDialog     dialog;

    FavorCancelClickListener(final CynetiaMenuFavorActivity activity, final AdapterView<?> parent, final int position, final AlertDialog dialog) {
        this.activity = activity;
        this.parent   = parent;
        this.position = position;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(final View view) {
        // The item is read when the click happens, from the parent at the position captured when
        // the dialog was opened.
        final ListItem item = (ListItem) parent.getItemAtPosition(position);
        final String id = item.getId();
        final ContentRepository cr = new ContentRepository(activity.getApplicationContext());
        // Each following step depends on this result, so a failed delete leaves the dialog, the
        // adapter and the views unchanged.
        final boolean deleted = cr.deleteFavorite(id);
        if (deleted) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The item is removed from the adapter by id, not by position.
            activity.favorAdapter.removeItem(id);
            DialogUtils.showToast(activity.getApplicationContext(), R.string.detail_favor_cancel, Toast.LENGTH_SHORT);
            // When the adapter is empty, for example after removing the only favorite (count 1
            // goes to 0), the list is hidden and the empty text is shown.
            if (activity.favorAdapter.getCount() <= 0) {
                activity.listView.setVisibility(View.GONE);
                activity.emptyText.setVisibility(View.VISIBLE);
            }
        }
    }
}
