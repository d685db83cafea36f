/*
 * Grid of picked photos for the profile screens: one cell per image, plus an "add" cell at the end
 * while fewer than maxImgCount images are shown. A tap reports the image's position, or -1 for the
 * add cell.
 */
package im.thebot.business.activity.apply.image;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import im.thebot.business.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    private int maxImgCount;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    /**
     * Shows a copy of data, so later changes to the caller's list appear only after another call.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return mData;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Address to load a stored image at the given width: remote URLs get a "size" query parameter
     * (a server without sized copies ignores it), local file paths are returned unchanged.
     */
    public static String permToSize(String path, int size) {
        if (path == null || !path.startsWith("http")) {
            return path;
        }
        return path + (path.contains("?") ? "&" : "?") + "size=" + size;
    }

    @Override
    public int getItemCount() {
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.image_picker_item, parent, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        final boolean isAdd = position >= mData.size();
        holder.tv_add.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            Glide.with(mContext).clear(holder.iv_img);
            holder.iv_img.setImageDrawable(null);
        } else {
            Glide.with(mContext).load(permToSize(mData.get(position).path, 320)).into(holder.iv_img);
        }
        final int clickPosition = isAdd ? -1 : position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_add;

        SelectedPicViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            tv_add = view.findViewById(R.id.tv_add);
        }
    }
}
