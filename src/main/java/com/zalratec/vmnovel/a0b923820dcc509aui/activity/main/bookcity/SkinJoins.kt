package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

// Book city designs 1 and 2, which HomeAt names but no class exists for, joined to design 3 (the
// one skin 4 offers in place of design 2).
typealias BookCityFg = BookCity3Fg
typealias BookCity2Fg = BookCity3Fg
