package com.amazon.tv.concurrent;

/**
 * Enum that contains 2 different types of tasks: short and long lived.
 * This determines which {@link java.util.concurrent.Executor} will execute the given task.
 */
public enum TaskType {

    /**
     * Selects which pool getExecutor returns; adding a value needs a matching case there.
     */
    SHORT_LIVED, LONG_LIVED;

    TaskType() {
    }
}
