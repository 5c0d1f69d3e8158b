/*
 * Runnable that, when run, clears everything the given CategoryRepository holds, keeping the
 * login-state receiver it was built with.
 */
package com.brarirex.me;

import com.brarirex.nearby.category.CategoryRepository;

/* package */ class CategoryRefreshTask implements Runnable {
    final MainFragmentActivity.LoginStateReceiver owner;
    final CategoryRepository loader;

    /* package */ CategoryRefreshTask(MainFragmentActivity.LoginStateReceiver owner, CategoryRepository loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.clearAll();
    }
}
