/*
 * Holds one current TunController; attach replaces it, and detach clears it only if that
 * controller is still attached.
 */
package com.zenmeren.vpn.vpn.engine.xray

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TunControllerRegistry @Inject constructor() {
    @Volatile
    var controller: TunController? = null
        private set

    fun attach(controller: TunController) {
        this.controller = controller
    }

    fun detach(controller: TunController) {
        // The identity check stops a late detach from clearing a newer controller.
        if (this.controller === controller) {
            this.controller = null
        }
    }
}
