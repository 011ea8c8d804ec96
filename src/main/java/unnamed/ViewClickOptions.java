package unnamed;

/**
 * Options a tracked click listener can be built with; AiSummaryRowViewHolder's toggle listener
 * takes them and ignores them, and its only caller passes null.
 */
public final class ViewClickOptions {
}
