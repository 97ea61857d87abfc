// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(Block block) {
		super(block);
		lines = block.lines.clone();
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	@Override
	public boolean update() {
		block.lines = lines.clone();
		return super.update();
	}
}
