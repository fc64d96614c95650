package com.dorsavik.jugou.blocks

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BlocksGameTest {
    /**
     * Six columns let a flat I, four wide, and an O, two wide, complete a row together.
     */
    private val narrow = BlocksConfig(width = 6, height = 12)

    /** A seed whose first two pieces are I and O (in either order). */
    private fun seedDealingIAndO(): Long = (0L..5000L).first { seed ->
        val s = BlocksGame(narrow, seed).snapshot()
        setOf(s.active!!.kind, s.next[0]) == setOf(Tetromino.I, Tetromino.O)
    }

    private fun BlocksGame.pushAll(command: BlocksCommand) {
        // Repeats a command until the game rejects it, for example moving left until the piece
        // reaches the wall.
        while (play(command).accepted) Unit
    }

    @Test
    fun lineClearScoresDropsAndSingle() {
        val game = BlocksGame(narrow, seedDealingIAndO())
        var last: BlocksFrame? = null
        repeat(2) {
            // I lies flat in columns 0..3, O fills columns 4..5 of the two bottom rows.
            game.pushAll(if (game.snapshot().active!!.kind == Tetromino.I) BlocksCommand.Left else BlocksCommand.Right)
            last = game.play(BlocksCommand.HardDrop)
        }
        val s = game.snapshot()
        assertTrue(BlocksEvent.CLEARED in last!!.events)
        assertEquals(1, s.lines)
        // two hard drops of 10 rows (2 points a row) and a single at level 1
        assertEquals(10L * 2 * 2 + 100, s.score)
        // the O's upper half dropped to the bottom row, the rest of the board is empty
        assertEquals(2, s.board.count { it != null })
        // The last two cells of the board list are columns 4 and 5 of the bottom row, where the
        // O's upper half now lies.
        assertEquals(listOf(Tetromino.O, Tetromino.O), s.board.takeLast(2))
    }

    @Test
    fun holdOncePerPieceThenSwapsBack() {
        val game = BlocksGame(BlocksConfig(), 7L)
        val first = game.snapshot().active!!.kind
        val upcoming = game.snapshot().next[0]
        // Holding with an empty hold slot stores the active piece and brings in the next one.
        assertTrue(game.play(BlocksCommand.Hold).accepted)
        assertEquals(first, game.snapshot().held)
        assertEquals(upcoming, game.snapshot().active!!.kind)
        // A second hold before the piece locks is refused, and REJECTED is the only event.
        val again = game.play(BlocksCommand.Hold)
        assertFalse(again.accepted)
        assertEquals(listOf(BlocksEvent.REJECTED), again.events)
        // Locking the piece restores canHold, and the next hold swaps the first piece back in.
        game.play(BlocksCommand.HardDrop)
        assertTrue(game.snapshot().canHold)
        game.play(BlocksCommand.Hold)
        assertEquals(first, game.snapshot().active!!.kind)
    }

    @Test
    fun stackingToTheTopEndsTheGameAndRejectsInput() {
        val game = BlocksGame(narrow, 3L)
        // frame keeps the result of the last play, the one that ended the game, so its events can
        // be checked below.
        var frame = game.play(BlocksCommand.HardDrop)
        while (game.snapshot().status == BlocksStatus.RUNNING) frame = game.play(BlocksCommand.HardDrop)
        assertEquals(BlocksStatus.GAME_OVER, game.snapshot().status)
        assertTrue(BlocksEvent.GAME_OVER in frame.events)
        assertEquals(null, game.snapshot().active)
        // After game over even Pause is rejected, not only moves.
        assertFalse(game.play(BlocksCommand.Left).accepted)
        assertFalse(game.play(BlocksCommand.Pause).accepted)
    }

    @Test
    fun pausedGameTakesOnlyResume() {
        val game = BlocksGame(BlocksConfig(), 1L)
        // While the game is paused, Tick is rejected. After Resume, moves are accepted again.
        assertTrue(game.play(BlocksCommand.Pause).accepted)
        assertFalse(game.play(BlocksCommand.Tick).accepted)
        assertTrue(game.play(BlocksCommand.Resume).accepted)
        assertTrue(game.play(BlocksCommand.Left).accepted)
    }

    @Test
    fun gravityAndLockDelayLockAPieceOnTicks() {
        val game = BlocksGame(BlocksConfig(height = 12, gravityTicks = 1, lockTicks = 2), 5L)
        val first = game.snapshot().active!!.kind
        var ticks = 0
        // The loop ticks until the first cell appears on the board, which happens when the active
        // piece locks.
        while (game.snapshot().board.all { it == null }) {
            game.play(BlocksCommand.Tick); ticks++
        }
        assertEquals(first, game.snapshot().board.filterNotNull().first())
        // More than 10 ticks on a 12-row board shows the piece fell step by step instead of
        // locking at once.
        assertTrue(ticks > 10)
    }

    @Test
    fun replayRestoresTheSameState() {
        val game = BlocksGame(BlocksConfig(), 42L)
        val moves = listOf(BlocksCommand.Left, BlocksCommand.Rotate(), BlocksCommand.Hold, BlocksCommand.Hold,
            BlocksCommand.SoftDrop, BlocksCommand.HardDrop, BlocksCommand.Right, BlocksCommand.Tick,
            BlocksCommand.Rotate(false), BlocksCommand.HardDrop)
        moves.forEach { game.play(it) }
        val replay = game.exportReplay()
        assertEquals(moves.size - 1, replay.commands.size) // the second hold was rejected, not recorded
        // Snapshots are compared with equals, so restore must reproduce every field a snapshot
        // holds.
        assertEquals(game.snapshot(), replay.restore().snapshot())
    }

    @Test(expected = IllegalStateException::class)
    fun replayPastItsLimitCannotBeExported() {
        // With replayLimit set to 2, three ticks go past the limit and export throws
        // IllegalStateException.
        val game = BlocksGame(BlocksConfig(replayLimit = 2), 0L)
        repeat(3) { game.play(BlocksCommand.Tick) }
        game.exportReplay()
    }
}
