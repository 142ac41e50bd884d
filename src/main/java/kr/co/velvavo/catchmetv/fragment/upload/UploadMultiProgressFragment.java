/*
 * Hosts a vertical stack of progress rows, one per background task. Each createProgress call
 * appends a horizontal bar, a title and a stop button to the same container, and returns the bar
 * so the caller can update it.
 */
package kr.co.velvavo.catchmetv.fragment.upload;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;

public class UploadMultiProgressFragment extends BaseFragment {

    private LinearLayout mLlProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_upload_multi_progress, container, false);

        mLlProgress = rootView.findViewById(R.id.ll_progress);

        return rootView;
    }

    /**
     * Must be called after onCreateView, because it adds views to mLlProgress. Rows are only ever
     * appended, so repeated calls stack up. The caller drives the returned bar in the 0–100 range
     * set here.
     */
    public ProgressBar createProgress(final AsyncTask progressTask, String progressTitle) {
        ProgressBar progress = new ProgressBar(getLifecycleActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);

        Drawable d = getResources().getDrawable(R.drawable.common_custom_progressbar);
        progress.setProgressDrawable(d);

        TextView textView = new TextView(getLifecycleActivity());
        textView.setText(progressTitle);

        Button stopButton = new Button(getLifecycleActivity());
        stopButton.setText("중지");
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true lets the task be interrupted if it is already running, not just
                // prevented from starting.
                progressTask.cancel(true);
            }
        });

        mLlProgress.addView(progress);
        mLlProgress.addView(textView);
        mLlProgress.addView(stopButton);

        progress.setProgress(0);
        return progress;
    }
}
