/*
 * Runs one game as a state machine in which each play call checks the command against the status,
 * changes the board, active piece, hold slot, score and lock clock, then returns a frame with a
 * fresh snapshot and events. Accepted commands are recorded for replay up to replayLimit. Locking
 * always goes through settle, which freezes the piece, clears lines, scores and spawns the next
 * bag piece. Spawn switches to GAME_OVER when the new piece does not fit.
 */
package com.dorsavik.jugou.blocks

/** 单局状态机，通过快照对外提供所有显示状态。 */
class BlocksGame @JvmOverloads constructor(
    val config: BlocksConfig = BlocksConfig(),
    val seed: Long = 0L
) {
    private val board = BlocksBoard(config.width, config.height)
    private val bag = PieceBag(seed)
    private val score = BlocksScore()
    private val lock = LockClock(config)
    private var active: FallingPiece? = null
    private var held: Tetromino? = null
    /**
     * Allows one Hold per piece; only settle clears it, so a piece swapped in by Hold cannot be
     * held again.
     */
    private var heldThisTurn = false
    private var status = BlocksStatus.RUNNING
    /**
     * Ticks since the last gravity step; reset on every spawn and whenever it reaches the speed
     * interval.
     */
    private var gravity = 0
    private var tick = 0L
    private val commands = mutableListOf<BlocksCommand>()
    /**
     * Once set, later accepted commands still run but are not recorded, and exportReplay fails.
     */
    private var overflow = false

    init {
        // The first piece is spawned at construction, so an initial snapshot already shows a piece
        // or GAME_OVER.
        spawn(bag.take())
    }

    /** 执行单条命令：处理暂停、移动、旋转、硬降、暂存、重力与锁定，并记录回放。被拒绝的命令不记录。 */
    fun play(command: BlocksCommand): BlocksFrame {
        val events = ArrayList<BlocksEvent>()
        // Returns the unchanged state with a single REJECTED event; returning early skips the
        // replay append.
        fun reject() = BlocksFrame(snapshot(), listOf(BlocksEvent.REJECTED), false)
        when (command) {
            BlocksCommand.Pause -> if (status == BlocksStatus.RUNNING) {
                status = BlocksStatus.PAUSED
            } else return reject()
            BlocksCommand.Resume -> if (status == BlocksStatus.PAUSED) {
                status = BlocksStatus.RUNNING
            } else return reject()
            else -> if (status != BlocksStatus.RUNNING) {
                return reject()
            } else when (command) {
            BlocksCommand.Left, BlocksCommand.Right, is BlocksCommand.Rotate -> {
                val old = checkNotNull(active)
                // Grounded state is read before moving so lock.moved learns whether the piece was
                // resting.
                val wasGrounded = BlocksCollision.grounded(board, old)
                val next = if (command is BlocksCommand.Rotate) {
                    RotationSystem.rotate(board, old, command.clockwise)
                } else {
                    val dx = if (command == BlocksCommand.Left) -1 else 1
                    // A shift that leaves the board or hits a cell yields null and the command is
                    // rejected.
                    old.copy(x = old.x + dx).takeIf { BlocksCollision.fits(board, it) }
                }
                if (next == null) return reject()
                active = next
                lock.moved(wasGrounded)
                events += if (command is BlocksCommand.Rotate) BlocksEvent.ROTATED else BlocksEvent.MOVED
            }
            BlocksCommand.SoftDrop -> {
                val old = checkNotNull(active)
                val next = old.copy(y = old.y + 1)
                // A blocked soft drop is rejected instead of locking; only Tick and HardDrop lock.
                if (!BlocksCollision.fits(board, next)) return reject()
                active = next
                score.drop(1, false)
                events += BlocksEvent.MOVED
            }
            BlocksCommand.HardDrop -> {
                val old = checkNotNull(active)
                val landing = GhostSolver.landing(board, old)
                active = landing
                // Scores the rows fallen, e.g. y 3 to landing y 17 gives 14; HardDrop is never
                // rejected.
                score.drop(checkNotNull(landing).y - old.y, true)
                settle(events)
            }
            BlocksCommand.Hold -> {
                val old = checkNotNull(active)
                if (heldThisTurn) return reject()
                // The first Hold draws from the bag; later ones swap. The swapped-in piece
                // restarts at the spawn position.
                val next = held ?: bag.take()
                held = old.kind
                heldThisTurn = true
                spawn(next)
                events += BlocksEvent.HELD
                if (status == BlocksStatus.GAME_OVER) events += BlocksEvent.GAME_OVER
            }
            BlocksCommand.Tick -> {
                val old = checkNotNull(active)
                tick += 1
                gravity += 1
                // Example: with an interval of 30, the 30th tick moves the piece down if it fits;
                // a blocked step does not lock by itself.
                if (gravity >= BlocksSpeed.INSTANCE.interval(config, score.level)) {
                    gravity = 0
                    val next = old.copy(y = old.y + 1)
                    if (BlocksCollision.fits(board, next)) {
                        active = next
                        events += BlocksEvent.MOVED
                    }
                }
                // Grounded state is taken after gravity, so a piece can land and lock in the same
                // tick.
                if (lock.tick(BlocksCollision.grounded(board, checkNotNull(active)))) settle(events)
            }
                // Unreachable because the outer when handles these, but it keeps the inner when
                // exhaustive.
                BlocksCommand.Pause, BlocksCommand.Resume -> error("指令已处理")
            }
        }
        // With replayLimit 3, the fourth accepted command still runs but sets overflow.
        if (commands.size < config.replayLimit) commands += command else overflow = true
        return BlocksFrame(snapshot(), events.toList(), true)
    }

    /** 导出不可变回放；溢出时拒绝导出残缺记录。 */
    fun exportReplay(): BlocksReplay =
        if (overflow) error("回放已超过容量") else BlocksReplay(config, seed, commands.toList())

    /** 生成界面使用的只读快照。 */
    fun snapshot(): BlocksSnapshot = BlocksSnapshot(
        status = status,
        width = config.width,
        height = config.height,
        board = board.snapshot(),
        active = active,
        ghost = active?.let { GhostSolver.landing(board, it) },
        next = bag.preview(),
        held = held,
        canHold = !heldThisTurn && status == BlocksStatus.RUNNING,
        score = score.points,
        lines = score.lines,
        level = score.level,
        combo = score.combo,
        backToBack = score.backToBack,
        tick = tick,
        groundedTicks = lock.groundedTicks,
        lockResets = lock.resets
    )

    /** 锁定活动块、执行清行并生成下一块。 */
    private fun settle(events: MutableList<BlocksEvent>) {
        board.freeze(checkNotNull(active))
        events += BlocksEvent.LOCKED
        val cleared = LineClearSystem.INSTANCE.clear(board)
        // Called even when zero lines were cleared.
        score.cleared(cleared)
        if (cleared > 0) events += BlocksEvent.CLEARED
        heldThisTurn = false
        spawn(bag.take())
        if (status == BlocksStatus.GAME_OVER) events += BlocksEvent.GAME_OVER
    }

    /** 在出生位置放置新块；无法放置时进入终局。 */
    private fun spawn(kind: Tetromino) {
        // Width 10 gives x 3 at row 0.
        val piece = FallingPiece(kind, config.width / 2 - 2, 0)
        lock.resetPiece()
        gravity = 0
        if (BlocksCollision.fits(board, piece)) active = piece
        else {
            active = null
            status = BlocksStatus.GAME_OVER
        }
    }
}
