# Stand-in for a board with an STK500v1 bootloader: answers on a pseudo-terminal linked at PORT and writes the pages sent to FLASHFILE.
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
while command != b'\x51':
	command = board.read(1)
	if command == b'\x55':
		address = int.from_bytes(board.read(2), 'little') * 2
	if command == b'\x64':
		length = int.from_bytes(board.read(2), 'big')
		board.read(1)
		memory.seek(address)
		memory.write(board.read(length))
	os.write(master, b'\x14\x10' if board.read(1) == b'\x20' else b'\x15')
os.remove(port)
time.sleep(1)
