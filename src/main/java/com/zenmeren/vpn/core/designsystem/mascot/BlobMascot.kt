package com.zenmeren.vpn.core.designsystem.mascot

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import com.zenmeren.vpn.core.designsystem.coral
import com.zenmeren.vpn.core.designsystem.goldBright
import com.zenmeren.vpn.core.designsystem.goldDeep
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Procedural jelly blob drawn on a [Canvas], without image assets.
 *
 * Geometry is a circle-with-harmonics (3- and 5-fold) modulated by phase-driven sines, so the blob
 * breathes and jiggles every frame and the 0→2π tweens loop seamlessly. The orbital ring is drawn
 * inside a rotated transform.
 *
 * The animation values are read inside the Canvas draw scope.
 */

/** Dark ink for the face, shared across moods. */
private val Ink = Color(0xFF1E2633)

/**
 * FAILED and SAD share the same spec; only CONNECTING and CONNECTED show the orbit.
 */
private fun moodSpec(mood: MascotMood): MoodSpec = when (mood) {
    MascotMood.IDLE -> MoodSpec(Color(0xFF34CF95), Color(0xFF74E8BC), Eyes.OPEN, Mouth.SMILE, orbit = false, sparkle = false, crown = false, blush = true)
    MascotMood.CONNECTING -> MoodSpec(Color(0xFF33C8CC), Color(0xFF80E6E9), Eyes.CLOSED, Mouth.FLAT, orbit = true, sparkle = false, crown = false, blush = false)
    MascotMood.CONNECTED -> MoodSpec(Color(0xFF2FC98D), Color(0xFF6FE6B4), Eyes.OPEN, Mouth.GRIN, orbit = true, sparkle = true, crown = false, blush = true)
    MascotMood.FAILED -> MoodSpec(Color(0xFFFF7E88), Color(0xFFFFB0B6), Eyes.WORRIED, Mouth.FROWN, orbit = false, sparkle = false, crown = false, blush = false)
    MascotMood.SAD -> MoodSpec(Color(0xFFFF7E88), Color(0xFFFFB0B6), Eyes.WORRIED, Mouth.FROWN, orbit = false, sparkle = false, crown = false, blush = false)
    MascotMood.PREMIUM -> MoodSpec(Color(0xFFFFC24B), Color(0xFFFFE0A0), Eyes.OPEN, Mouth.GRIN, orbit = false, sparkle = true, crown = true, blush = true)
    MascotMood.CLOUD -> MoodSpec(Color(0xFF8B7CF6), Color(0xFFBBB0FB), Eyes.OPEN, Mouth.SMILE, orbit = false, sparkle = false, crown = false, blush = true)
}

@Composable
fun ProceduralBlob(mood: MascotMood, modifier: Modifier = Modifier) {
    // Only CONNECTING changes the animation speeds; all other moods share the same clocks.
    val m = moodSpec(mood)
    val connecting = mood == MascotMood.CONNECTING

    // Continuous clocks driving the motion; wobble and orbit run faster while connecting.
    val t = rememberInfiniteTransition(label = "mascot")
    // Every clock is read only inside Canvas, so each frame triggers a redraw, not a
    // recomposition.
    val wobble by t.animateFloat(
        0f, 2f * PI.toFloat(),
        infiniteRepeatable(tween(if (connecting) 1500 else 3400, easing = LinearEasing)), label = "wobble",
    )
    val breathe by t.animateFloat(
        0f, 2f * PI.toFloat(),
        infiniteRepeatable(tween(2600, easing = LinearEasing)), label = "breath",
    )
    // float: -1..1 vertical bob (ping-pong). spin: orbit angle in degrees, 0..360.
    val float by t.animateFloat(
        -1f, 1f, infiniteRepeatable(tween(2600, easing = LinearEasing), RepeatMode.Reverse), label = "bob",
    )
    // Spin also runs faster while connecting, so the satellite laps quicker during connection.
    val spin by t.animateFloat(
        0f, 360f, infiniteRepeatable(tween(if (connecting) 2600 else 9000, easing = LinearEasing)), label = "orbit",
    )
    val twinkle by t.animateFloat(
        0f, 2f * PI.toFloat(),
        infiniteRepeatable(tween(1800, easing = LinearEasing)), label = "twinkle",
    )

    Canvas(modifier) {
        val w = size.width
        val h = size.height
        val cx = w / 2f
        // Bob offset is 1.2% of the shorter side, so a 200px canvas moves the centre at most
        // ±2.4px; r below is 30% of that side (60px).
        val cy = h / 2f + float * min(w, h) * 0.012f
        val r = min(w, h) * 0.30f
        // A zero-sized canvas gives r = 0; drawing stops here so no degenerate paths or
        // zero-radius gradients are built.
        if (r <= 0f) return@Canvas

        // Breathing: the same sine stretches one axis while squashing the other.
        val breath = 1f + 0.035f * sin(breathe)
        // Opposite sign to breath: at sin = 1 the body is 3.5% wider and 3.5% shorter, so it
        // squashes rather than grows.
        val breathV = 1f - 0.035f * sin(breathe)

        // 1) Orbit ring, drawn before the body so it passes behind the blob.
        if (m.orbit) drawOrbit(cx, cy, r, spin, m.base)

        // 2) Soft shadow grounds the blob.
        drawOval(
            color = Ink.copy(alpha = 0.10f),
            topLeft = Offset(cx - r * 0.78f, cy + r * 1.02f),
            size = Size(r * 1.56f, r * 0.34f),
        )

        // 3) The blob body: organic wobbling path filled with a soft lit gradient (highlight →
        //    mood color).
        val path = blobPath(cx, cy, r, sx = breath, sy = breathV, wobble = wobble)
        // The gradient centre sits up and left of the body centre, so the light colour falls on
        // the upper-left like a lit surface.
        drawPath(
            path = path,
            brush = Brush.radialGradient(
                colors = listOf(m.light, m.base),
                center = Offset(cx - r * 0.34f, cy - r * 0.42f),
                radius = r * 1.9f,
            ),
        )
        // A fully transparent fill over the body; it adds nothing visible to the gradient drawn
        // above.
        drawPath(path, color = m.base.copy(alpha = 0f))

        // 4) Glossy highlight — the "jelly" sheen on the upper body.
        drawOval(
            color = Color.White.copy(alpha = 0.42f),
            topLeft = Offset(cx - r * 0.52f, cy - r * 0.66f),
            size = Size(r * 0.42f, r * 0.30f),
        )
        // A small, fainter dot beside the oval gives the sheen a second reflection point.
        drawCircle(Color.White.copy(alpha = 0.30f), radius = r * 0.10f, center = Offset(cx - r * 0.18f, cy - r * 0.58f))

        // 5) Accessory + face.
        if (m.crown) drawCrown(cx, cy - r * 1.02f, r)
        if (m.blush) {
            val blush = coral.copy(alpha = 0.28f)
            drawCircle(blush, radius = r * 0.15f, center = Offset(cx - r * 0.5f, cy + r * 0.2f))
            drawCircle(blush, radius = r * 0.15f, center = Offset(cx + r * 0.5f, cy + r * 0.2f))
        }
        drawEyes(cx, cy, r, m.eyes)
        drawMouth(cx, cy, r, m.mouth)

        if (m.sparkle) {
            // The two sparkle phases differ by 2 radians, so they do not pulse together; each
            // value is kept in 0..1 for use as alpha.
            val s1 = 0.5f + 0.5f * sin(twinkle)
            val s2 = 0.5f + 0.5f * sin(twinkle + 2f)
            // Size swings between 70% and 100% of the base while alpha follows the same phase.
            drawSparkle(Offset(cx + r * 1.02f, cy - r * 0.86f), r * 0.20f * (0.7f + 0.3f * s1), s1)
            drawSparkle(Offset(cx - r * 0.98f, cy - r * 0.30f), r * 0.13f * (0.7f + 0.3f * s2), s2)
            // The third sparkle takes its size from s1 but its alpha from s2, so its scale and
            // fade are out of step.
            drawSparkle(Offset(cx + r * 0.80f, cy + r * 0.62f), r * 0.10f * (0.7f + 0.3f * s1), s2)
        }
    }
}

/** Organic blob outline: unit-radius shape = circle + 3-fold + 5-fold harmonics, scaled by [sx],[sy]
 *  (breathing) and [wobble] (phase-driven). Sampled over a full turn so animating by 2π loops cleanly. */
private fun blobPath(cx: Float, cy: Float, r: Float, sx: Float, sy: Float, wobble: Float): Path {
    val path = Path()
    val steps = 96
    // Runs 0..steps inclusive, so the last sample repeats the first angle (2π) and the outline
    // meets itself before close().
    for (i in 0..steps) {
        val a = (i.toFloat() / steps.toFloat()) * 2f * PI.toFloat()
        // Harmonics add at most ±3.5% and ±1.75% to the radius; wobble shifts their phase, and
        // because wobble spans exactly 0..2π both terms repeat at the loop seam.
        val unit = (1f + 0.035f * sin(3f * a + wobble) + 0.0175f * sin(5f * a - wobble)) *
            (1f + 0.06f * sin(a - PI.toFloat() / 2f))
        val px = cx + r * unit * sx * cos(a)
        val py = cy + r * unit * sy * sin(a)
        if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
    }
    path.close()
    return path
}

/**
 * Tilted elliptical orbit ring around the body with a satellite dot, drawn inside a rotated transform.
 */
private fun DrawScope.drawOrbit(cx: Float, cy: Float, r: Float, spin: Float, base: Color) {
    // The ring keeps a fixed −18° tilt; only the dot travels with spin, so nothing jumps when
    // spin wraps.
    val angle = -18f
    val rw = r * 2.9f
    val rh = r * 1.15f
    val stroke = r * 0.10f
    rotate(angle, Offset(cx, cy)) {
        // Soft orbit track.
        drawArc(
            brush = Brush.linearGradient(
                colors = listOf(base.copy(alpha = 0.55f), Color(0xFF7FD8FF).copy(alpha = 0.35f)),
            ),
            startAngle = 0f, sweepAngle = 360f, useCenter = false,
            topLeft = Offset(cx - rw / 2f, cy - rh / 2f), size = Size(rw, rh),
            style = Stroke(width = stroke, cap = StrokeCap.Round),
        )
        // Satellite dot on the ring.
        val a = Math.toRadians(spin.toDouble())
        // The dot uses the ring's half-width and half-height so it stays on the ellipse; it is
        // computed inside rotate, so it follows the tilt too.
        val dx = cx + (rw / 2f) * cos(a).toFloat()
        val dy = cy + (rh / 2f) * sin(a).toFloat()
        drawCircle(Color(0xFF5AB6FF), radius = r * 0.09f, center = Offset(dx, dy))
    }
}

// Eye/mouth placement in blob coordinates (negative y = up). Face sits in the upper-middle body.
private fun DrawScope.drawEyes(cx: Float, cy: Float, r: Float, eyes: Eyes) {
    // Eyes sit ±0.36r from centre and 0.08r above it; every eye style uses the same anchors.
    val ex = 0.36f * r
    val ey = cy - 0.08f * r
    when (eyes) {
        Eyes.OPEN -> {
            for (sx in listOf(-1f, 1f)) {
                // The oval is centred on the anchor: its offset is half the 0.23r × 0.31r size.
                drawOval(Ink, topLeft = Offset(cx + sx * ex - 0.115f * r, ey - 0.155f * r), size = Size(0.23f * r, 0.31f * r))
                // The catch-light is offset up and left, matching the body highlight.
                drawCircle(Color.White, radius = r * 0.05f, center = Offset(cx + sx * ex - r * 0.04f, ey - r * 0.09f))
            }
        }
        Eyes.CLOSED -> for (sx in listOf(-1f, 1f)) {
            val p = Path()
            p.moveTo(cx + sx * ex - r * 0.14f, ey)
            p.cubicTo(cx + sx * ex - r * 0.05f, ey + r * 0.12f, cx + sx * ex + r * 0.05f, ey + r * 0.12f, cx + sx * ex + r * 0.14f, ey)
            drawPath(p, Ink, style = Stroke(width = r * 0.05f, cap = StrokeCap.Round))
        }
        Eyes.WORRIED -> for (sx in listOf(-1f, 1f)) {
            drawCircle(Ink, radius = r * 0.10f, center = Offset(cx + sx * ex, ey + r * 0.04f))
            drawLine(
                Ink,
                start = Offset(cx + sx * ex - r * 0.14f, ey - r * 0.20f + sx * r * 0.06f),
                end = Offset(cx + sx * ex + r * 0.14f, ey - r * 0.20f - sx * r * 0.06f),
                strokeWidth = r * 0.045f, cap = StrokeCap.Round,
            )
        }
    }
}

private fun DrawScope.drawMouth(cx: Float, cy: Float, r: Float, mouth: Mouth) {
    // The mouth sits 0.40r below centre and its width scales with r, so the face keeps its
    // proportions at any size.
    val my = cy + 0.40f * r
    val mw = 0.34f * r
    when (mouth) {
        Mouth.SMILE -> {
            val p = Path()
            p.moveTo(cx - mw * 0.7f, my)
            p.cubicTo(cx - mw * 0.25f, my + r * 0.22f, cx + mw * 0.25f, my + r * 0.22f, cx + mw * 0.7f, my)
            drawPath(p, Ink, style = Stroke(width = r * 0.055f, cap = StrokeCap.Round))
        }
        Mouth.GRIN -> {
            val p = Path()
            p.moveTo(cx - mw, my - r * 0.02f)
            p.cubicTo(cx - mw * 0.4f, my + r * 0.4f, cx + mw * 0.4f, my + r * 0.4f, cx + mw, my - r * 0.02f)
            // The grin is closed and filled, giving a solid open mouth that the tongue circle sits
            // inside.
            p.close()
            drawPath(p, Ink)
            drawCircle(coral, radius = r * 0.10f, center = Offset(cx, my + r * 0.17f)) // tongue
        }
        Mouth.FLAT -> {
            drawLine(Ink, start = Offset(cx - mw * 0.5f, my), end = Offset(cx + mw * 0.5f, my), strokeWidth = r * 0.05f, cap = StrokeCap.Round)
        }
        Mouth.FROWN -> {
            val p = Path()
            // Endpoints below the control points bend the curve upward, the mirror of the smile.
            p.moveTo(cx - mw * 0.6f, my + r * 0.12f)
            p.cubicTo(cx - mw * 0.2f, my - r * 0.14f, cx + mw * 0.2f, my - r * 0.14f, cx + mw * 0.6f, my + r * 0.12f)
            drawPath(p, Ink, style = Stroke(width = r * 0.055f, cap = StrokeCap.Round))
        }
    }
}

/** Celebratory sparkle — a 4-point star with a gold gradient. */
private fun DrawScope.drawSparkle(center: Offset, size: Float, alpha: Float) {
    val c = center
    val s = size
    val p = Path()
    p.moveTo(c.x, c.y - s)
    // Control points pulled to 0.2s from the centre pinch each side inward, making the concave
    // four-point star.
    p.cubicTo(c.x + s * 0.2f, c.y - s * 0.2f, c.x + s * 0.2f, c.y - s * 0.2f, c.x + s, c.y)
    p.cubicTo(c.x + s * 0.2f, c.y + s * 0.2f, c.x + s * 0.2f, c.y + s * 0.2f, c.x, c.y + s)
    p.cubicTo(c.x - s * 0.2f, c.y + s * 0.2f, c.x - s * 0.2f, c.y + s * 0.2f, c.x - s, c.y)
    p.cubicTo(c.x - s * 0.2f, c.y - s * 0.2f, c.x - s * 0.2f, c.y - s * 0.2f, c.x, c.y - s)
    p.close()
    drawPath(p, Brush.linearGradient(listOf(goldBright.copy(alpha = alpha), goldDeep.copy(alpha = alpha))))
}

/** A small gold crown centered on cx with its peak at topY. */
private fun DrawScope.drawCrown(cx: Float, topY: Float, r: Float) {
    val w = r * 0.9f
    val hgt = r * 0.5f
    // A zero translate leaves the crown in place; positions come straight from cx and topY.
    translate(0f, 0f) {
        val p = Path()
        p.moveTo(cx - w / 2f, topY + hgt)
        p.lineTo(cx - w / 2f, topY + hgt * 0.4f)
        p.lineTo(cx - w * 0.28f, topY + hgt * 0.7f)
        p.lineTo(cx, topY)
        p.lineTo(cx + w * 0.28f, topY + hgt * 0.7f)
        p.lineTo(cx + w / 2f, topY + hgt * 0.4f)
        p.lineTo(cx + w / 2f, topY + hgt)
        p.close()
        drawPath(
            p,
            Brush.linearGradient(listOf(goldBright, goldDeep)),
        )
        drawCircle(Color.White.copy(alpha = 0.7f), radius = r * 0.05f, center = Offset(cx, topY + hgt * 0.2f))
    }
}
