/*
 * A unit of work that does nothing until start is called.
 */
package com.smaato.sdk.core;

public interface Task {

    void start();
}
