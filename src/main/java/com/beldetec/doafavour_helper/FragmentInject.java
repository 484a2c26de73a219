package com.beldetec.doafavour_helper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout of a BaseFragment, read at run time in onCreateView.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FragmentInject {
    /**
     * Layout resource inflated as the fragment's root view.
     */
    int contentViewId();
}
