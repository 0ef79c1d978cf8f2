/*
 * Holds no fields or methods and has no behavior.
 */
package com.elvavan.cnmeach.common.util;

public class ReservedUtil
{
}
