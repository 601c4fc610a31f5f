package com.amazon.reactnative;

import com.facebook.react.ReactPackage;

public class CommonReactPackage implements ReactPackage {}
