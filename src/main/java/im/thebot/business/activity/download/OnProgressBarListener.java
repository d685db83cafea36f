/*
 * Callback fired when a progress bar's value changes, reporting its current and maximum values.
 */
package im.thebot.business.activity.download;

public interface OnProgressBarListener {

    void onProgressChange(int current, int max);

}

//Callback方法,在progressBar发生改变时,触发该方法
