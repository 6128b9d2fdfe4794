package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

/** dialog in landscape: the same views and variable as DialogBinding. */
public final class DialogLandBinding extends DialogBinding {
    /**
     * Same views in the same argument order as portrait; binding logic and the id table are
     * inherited.
     */
    public DialogLandBinding(View root, AppCompatButton primaryButton, AppCompatButton secondaryButton, CardView cardView,
            ImageView statusImage, ProgressBar progressBar, TextView messageText, LinearLayout footerLayout,
            ImageView iconView, TextView titleText, LinearLayout rootLayout) {
        super(root, primaryButton, secondaryButton, cardView, statusImage, progressBar, messageText, footerLayout,
                iconView, titleText, rootLayout);
    }
}
