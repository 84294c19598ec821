package com.zalratec.vmnovel.a0b923820dcc509autils

import com.google.gson.reflect.TypeToken

/**
 * The type of the cached bought-chapters map (book id to chapter ids), for reading it back from JSON.
 */
class costChaptersTypeToken : TypeToken<HashMap<String, List<String>>>()
