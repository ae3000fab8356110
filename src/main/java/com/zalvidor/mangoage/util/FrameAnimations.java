/*
 * Holds one shared set of drawable frame lists and builds FrameAnimation objects over them for a
 * given ImageView. Callers get the single instance from getInstance(), then call a create method,
 * which passes this object, the view, one frame array, a number and a flag to the FrameAnimation
 * constructor. The left and right lists hold five frames each and the tree list fifteen, while the
 * idle and empty lists hold none.
 */
package com.zalvidor.mangoage.util;

import android.widget.ImageView;

import com.zalvidor.mangoage.R;

public class FrameAnimations {
    private static FrameAnimations instance = null;
    private int[] idleFrames = new int[0];
    public int fps = 10;
    private int[] rightFrames = {R.drawable.anim_pre_right_00000, R.drawable.anim_pre_right_00001, R.drawable.anim_pre_right_00002, R.drawable.anim_pre_right_00003, R.drawable.anim_pre_right_00004};
    private int[] leftFrames = {R.drawable.anim_pre_left_00000, R.drawable.anim_pre_left_00001, R.drawable.anim_pre_left_00002, R.drawable.anim_pre_left_00003, R.drawable.anim_pre_left_00004};
    private int[] emptyFrames = new int[0];
    private int[] treeFrames = {R.drawable.mango2_part26_tree_1, R.drawable.mango2_part26_tree_2, R.drawable.mango2_part26_tree_3, R.drawable.mango2_part26_tree_4, R.drawable.mango2_part26_tree_5, R.drawable.mango2_part26_tree_6, R.drawable.mango2_part26_tree_7, R.drawable.mango2_part26_tree_8, R.drawable.mango2_part26_tree_9, R.drawable.mango2_part26_tree_10, R.drawable.mango2_part26_tree_11, R.drawable.mango2_part26_tree_12, R.drawable.mango2_part26_tree_13, R.drawable.mango2_part26_tree_14, R.drawable.mango2_part26_tree_15};

    private FrameAnimations() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FrameAnimations getInstance() {
        if (instance == null) {
            instance = new FrameAnimations();
        }
        return instance;
    }

    public FrameAnimation createIdle(ImageView imageView) {
        return new FrameAnimation(this, imageView, this.idleFrames, 10, false);
    }

    public FrameAnimation createRightAnimation(ImageView imageView) {
        // The left and right animations pass 20 and true, while the idle, empty and tree
        // animations pass 10 and false.
        return new FrameAnimation(this, imageView, this.rightFrames, 20, true);
    }

    public FrameAnimation createLeftAnimation(ImageView imageView) {
        return new FrameAnimation(this, imageView, this.leftFrames, 20, true);
    }

    public FrameAnimation createEmptyAnimation(ImageView imageView) {
        return new FrameAnimation(this, imageView, this.emptyFrames, 10, false);
    }

    public FrameAnimation createTreeAnimation(ImageView imageView) {
        return new FrameAnimation(this, imageView, this.treeFrames, 10, false);
    }
}
