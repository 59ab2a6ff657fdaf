package listeners;

/**
 * The category screen's name for the same load-more contract.
 */
public interface LoadMoreListener extends OnLoadMoreListener {
}
