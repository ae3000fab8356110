/*
 * Forwards decoder progress to the fragment's progress bar after doubling it, so a report of 25
 * sets 50.
 */
package com.zalvidor.mangoage.fragment;

class ListenProgressListener implements cn.zalravan.shake.ProgressListener {

    final ListenFragment fragment;

    ListenProgressListener(ListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {
        fragment.progressBar.setProgress(progress * 2);
    }
}
