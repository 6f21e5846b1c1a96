/*
 * Declares an empty public class with no fields or methods.
 */
package com.raldeza.haolei.okgonet;

public class a{}
