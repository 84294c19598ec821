/*
 * Declares a class that has no members and no behaviour.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify

class ClassifyRankWqAt {

}
