/*
 * Shows a full-width panel at the bottom of the screen with two option buttons and a cancel
 * button, built from the item_popupwindows layout. The caller supplies a DeleteItemListener that
 * receives whichever option button was tapped, and may supply a DeleteItemCancelListener for the
 * cancel button. Every button tap ends by dismissing the dialog, so each showing handles at most
 * one choice.
 */
package im.thebot.business.widget.image;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import im.thebot.business.R;

public class DeleteItemDialog extends Dialog implements View.OnClickListener{
	
	private Button item_popupwindows_camera, item_popupwindows_Photo;
    private Button mBtnCancel;
	/**
	 * Read only in onCreate, to get the display height used to position the window.
	 */
	private Activity mActivity;
	public interface DeleteItemListener {
		public void onItemClick(View v);
	}
    public interface DeleteItemCancelListener {
        public void onCancelClick(View v);
    }
	private DeleteItemListener mListener;
    /**
     * May stay null; the cancel button then only dismisses.
     */
    private DeleteItemCancelListener mCancelListener;
	private String mTitle;
	
	private boolean mUseCustomColor = false;
	private int mFirstItemColor;
	private int mOtherItemColor;
	
	public DeleteItemDialog(Activity context, int theme, DeleteItemListener listener){
		super(context, theme);
		
		this.mActivity = context;
		this.mListener = listener;
		
		setCanceledOnTouchOutside(true);
	}

    public DeleteItemDialog(Activity context, int theme, DeleteItemListener listener, DeleteItemCancelListener cancelListener){
        super(context, theme);

        this.mActivity = context;
        this.mListener = listener;
        this.mCancelListener = cancelListener;

        // Unlike the other constructors, this one keeps the dialog open on outside touches, so the
        // buttons or the back key are the only ways to close it.
        setCanceledOnTouchOutside(false);
    }
	public DeleteItemDialog(Activity context, int theme, DeleteItemListener listener, final String title) {
		super(context, theme);
		
		this.mActivity = context;
		this.mListener = listener;
		this.mTitle = title;
		
		setCanceledOnTouchOutside(true);
	}

    public DeleteItemDialog(Activity context, int theme, DeleteItemListener listener, DeleteItemCancelListener cancelListener, final String title) {
        super(context, theme);

        this.mActivity = context;
        this.mListener = listener;
        this.mCancelListener = cancelListener;
        this.mTitle = title;

        setCanceledOnTouchOutside(true);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The null root means the layout's own root params are ignored, so explicit
		// width-matching, height-wrapping params are passed here.
		setContentView(getLayoutInflater().inflate(R.layout.item_popupwindows, null), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Offsetting by the full display height pushes the window as far down as the window
		// manager allows, docking it to the bottom edge; onWindowAttributesChanged below applies
		// these values.
		wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		onWindowAttributesChanged(wl);
		
		// Must follow setContentView, since the buttons are looked up in the inflated content.
		initViews();
	}
	
	private void initViews(){
		item_popupwindows_camera = findViewById(R.id.item_popupwindows_camera);
		item_popupwindows_Photo = findViewById(R.id.item_popupwindows_Photo);
		mBtnCancel = findViewById(R.id.item_popupwindows_cancel);
		
		item_popupwindows_camera.setOnClickListener(this);
		item_popupwindows_Photo.setOnClickListener(this);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCancelListener != null){
                    mCancelListener.onCancelClick(v);
                }
                // Runs after the listener, so the callback still sees the dialog showing.
                DeleteItemDialog.this.dismiss();
            }
        });
	}

	@Override
	public void onClick(View v) {
		// Both option ids share one branch and pass the tapped view on, leaving it to the listener
		// to tell them apart by id.
		switch (v.getId()) {
		case R.id.item_popupwindows_Photo:
        case R.id.item_popupwindows_camera:
			if(mListener!= null){
				mListener.onItemClick(v);
			}
			break;
		default:
			break;
		}
		// Dismisses for any view routed here, even when no listener is set.
		dismiss();
	}
}
