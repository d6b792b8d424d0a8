/*
 * Holds padding, icon, text and corner sizes as constants in nested objects, read by path such as
 * Dimens.Padding.pad16; dp values are density-independent, while the sp text sizes also follow the
 * user's font scale.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimens {

    object Padding {
        val pad2 = 2.dp
        val pad3 = 3.dp
        val pad4 = 4.dp
        val pad8 = 8.dp
        val pad10 = 10.dp
        val pad12 = 12.dp
        val pad15 = 15.dp
        val pad16 = 16.dp
        val pad20 = 20.dp
        val pad22 = 22.dp
        val pad25 = 25.dp
        val pad26 = 26.dp
        val pad32 = 32.dp
        val pad36 = 36.dp
        val pad40 = 40.dp
        val pad44 = 44.dp
        val pad45= 45.dp

        /**
         * spacing4 and spacing5 are equal in size to pad16 and Icon.icon24, under spacing names.
         */
        val spacing4 = 16.dp
        val spacing5 = 24.dp
    }

    object Icon {
        val icon24 = 24.dp
    }

    object Text {
        val text10 = 10.sp
        val text12 = 12.sp
        val text14 = 14.sp
        val text15 = 15.sp
        val text16 = 16.sp
        val text18 = 18.sp
        val text20 = 20.sp
        val text21 = 21.sp
        val text24 = 24.sp
        val text32 = 32.sp
        val text52 = 52.sp
    }

    object Radius {
        val radius8 = 8.dp
        val radius12 = 12.dp
        val radius15 = 15.dp
        val radius20 = 20.dp
    }
}
