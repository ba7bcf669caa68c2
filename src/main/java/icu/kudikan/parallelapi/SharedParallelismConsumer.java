package icu.kudikan.parallelapi;

/**
 * Marks a machine that applies shared parallelism itself, so others must not scale it again.
 */
public interface SharedParallelismConsumer {
}
