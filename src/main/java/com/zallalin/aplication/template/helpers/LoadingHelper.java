/*
 * Shows a loading overlay whose progress bar fills over 3000 ms, then hides the overlay. The timer
 * and the click blocker are set up only when both views are given.
 */
package com.zallalin.aplication.template.helpers;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingHelper {

    /**
     * Counts elapsed milliseconds in 20 ms steps, on the same scale as the bar's maximum of 3000.
     */
    int pStatus = 0;
    int loadingDuration = 3000;
    int loadingTick = 20;
    CountDownTimer loadingTimer;
    RelativeLayout loadingContainerR;
    public ProgressBar progressBar;

    public LoadingHelper(RelativeLayout rl, ProgressBar pb){
        this.loadingContainerR = rl;
        this.progressBar = pb;

        if(progressBar != null && loadingContainerR != null){
            progressBar.setMax(loadingDuration);
            // An empty listener makes the overlay clickable, so taps do not reach the views
            // beneath it while it shows.
            loadingContainerR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            loadingTimer = new CountDownTimer(loadingDuration,loadingTick) {
                @Override
                public void onTick(long millisUntilFinished) {

                    pStatus+=loadingTick;
                    if(pStatus<=loadingDuration && progressBar != null){
                        progressBar.setProgress(pStatus);
                    }

                }

                @Override
                public void onFinish() {
                    hideLoading();
                }
            }.start();
        }
    }

    /**
     * Runs when the timer finishes and can also be called earlier. It removes the click blocker
     * and hides the container.
     */
    public void hideLoading(){

        if(progressBar!= null){
            progressBar.setProgress(100);
        }

        if(loadingContainerR != null){
           loadingContainerR.setOnClickListener(null);
            loadingContainerR.setVisibility(View.GONE);

        }



    }
}
