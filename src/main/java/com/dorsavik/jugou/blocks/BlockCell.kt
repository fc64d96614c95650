package com.dorsavik.jugou.blocks

/** 棋盘上的一个格子坐标，x 为列，y 为行（0 为顶行）。 */
data class BlockCell(val x: Int, val y: Int)
