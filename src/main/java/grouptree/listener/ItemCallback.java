package grouptree.listener;

/**
 * Callback of the tree's item actions, handed from the tree container to the tree fragment and its
 * adapter (the fragment names it TreeActionListener).
 */
public interface ItemCallback {
}
