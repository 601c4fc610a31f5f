// Stand-in for React Native 0.5x's NativeModuleCallExceptionHandler: the name of the served 0.71.11's JSExceptionHandler, registered with ReactInstanceManagerBuilder.setJSExceptionHandler.
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler extends JSExceptionHandler {
}
