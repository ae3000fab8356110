package com.zalvidor.mangoage.fragment;

class ListenProgressListener implements cn.zalravan.a.d {

    final ListenFragment fragment;

    ListenProgressListener(ListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int progress) {
        fragment.progressBar.setProgress(progress * 2);
    }
}
