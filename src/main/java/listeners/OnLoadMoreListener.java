package listeners;

/**
 * Called by a paged list when its last row is bound, with that row's position.
 */
public interface OnLoadMoreListener {
    void onLoadMore(int position);
}
