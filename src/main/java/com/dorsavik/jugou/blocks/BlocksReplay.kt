/*
 * Replays the stored commands in order on a new game built from the same config and seed.
 */
package com.dorsavik.jugou.blocks

/** 回放只保存初始配置、随机种子和玩家指令，画面由规则引擎重新推导。 */
data class BlocksReplay(
    val config: BlocksConfig,
    val seed: Long,
    val commands: List<BlocksCommand>
) {
    fun restore(): BlocksGame {
        val game = BlocksGame(config, seed)
        require(commands.size <= config.replayLimit)
        commands.forEach { command ->
            require(game.play(command).accepted) { "回放包含非法指令" }
        }
        return game
    }
}
