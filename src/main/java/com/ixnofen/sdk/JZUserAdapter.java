package com.ixnofen.sdk;

/**
 * Base of a user plug-in.
 */
public abstract class JZUserAdapter implements IUser {
}
