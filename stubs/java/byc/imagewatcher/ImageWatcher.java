// Stand-in for ImageWatcher (byc.imagewatcher): a full-screen black view over the activity showing one
// image (loaded with Glide); a tap closes it, a long press goes to the listener.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageWatcher extends FrameLayout {

    final ImageView imageView;
    OnPictureLongPressListener longPressListener;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
    }

    void show(final Uri uri, final int position) {
        Glide.with(getContext()).load(uri).into(imageView);
        setOnLongClickListener(v -> {
            if (longPressListener != null) {
                longPressListener.onPictureLongPress(imageView, uri, position);
            }
            return true;
        });
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }
}
