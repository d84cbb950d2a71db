/*
 * Empty final class with no members, state or behaviour.
 */
package com.zenmeren.vpn.app;

public final class ZenmeRenApp_ComponentTreeDeps {
}
