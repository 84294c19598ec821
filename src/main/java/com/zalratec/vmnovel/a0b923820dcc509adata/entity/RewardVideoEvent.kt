package com.zalratec.vmnovel.a0b923820dcc509adata.entity

/**
 * Tells that a reward video was watched and its reward granted.
 */
class RewardVideoEvent(var isReward: Boolean)
