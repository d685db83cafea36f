package im.thebot.business.widget.image;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker loader: shows a picked file, or an image URL, with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            Glide.with(activity).load(Uri.parse(path)).into(imageView);
        } else {
            Glide.with(activity).load(new File(path)).into(imageView);
        }
    }
}
