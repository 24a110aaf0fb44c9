# Stand-in for the board's STK500v1 bootloader, on a pseudo-terminal.
import os, sys, time, tty

port, flash = sys.argv[1:]
master, slave = os.openpty()
tty.setraw(slave)
os.symlink(os.ttyname(slave), port)
if os.fork():
	sys.exit()
board = open(master, 'rb')
memory = open(flash, 'wb', 0)
command = b''
while command != b'Q':
	command = board.read(1)
	if command == b'U':
		memory.seek(int.from_bytes(board.read(2), 'little') * 2)
	if command == b'd':
		memory.write(board.read(board.read(3)[1]))
	os.write(master, b'\x14\x10' if board.read(1) == b' ' else b'\x15')
os.remove(port)
time.sleep(1)
