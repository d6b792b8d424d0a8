/*
 * Picks a Compose Shape for buttons from a sealed set of singleton variants, each returning its
 * shape from getShape(). Callers hold one variant and ask it for the shape during composition.
 * Only the rounded variant reads the Material 3 theme; the others build fixed corners, either 12
 * dp radii or square.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

sealed class OhoButtonShape() {
    /**
     * Marked composable so that a variant can read theme values, which means callers can only get
     * a shape while inside composition.
     */
    @Composable
    abstract fun getShape(): Shape

    data object OhoRoundedButtonShape : OhoButtonShape() {
        @Composable
        override fun getShape(): Shape {
            return ButtonDefaults.shape
        }

    }

    // Square bottom-end corner
    data object OhoRightButtonShape : OhoButtonShape() {
        @Composable
        override fun getShape(): Shape {
            return RoundedCornerShape(12.dp, 12.dp, 0.dp, 12.dp)
        }
    }

    // Square bottom-start corner
    data object OhoLeftButtonShape : OhoButtonShape() {
        @Composable
        override fun getShape(): Shape {
            return RoundedCornerShape(12.dp,12.dp,12.dp,0.dp)
        }
    }
    
    data object OhoCenterButtonShape : OhoButtonShape() {
        @Composable
        override fun getShape(): Shape {
            return RoundedCornerShape(12.dp)
        }
    }

    // No rounded corner
    data object OhoSquareButtonShape : OhoButtonShape() {
        @Composable
        override fun getShape(): Shape {
            return RectangleShape
        }
    }
}
