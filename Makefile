all:
	javac -d classes $$(find src -name '*.java')
	objcopy -I binary -O ihex stubs/stk500v1.py classes/firmware.hex
	python3 stubs/stk500v1.py /dev/ttyUSB0 classes/flash.bin
	java -cp classes com.torbelio.common.stk500.STK500v1Test classes/firmware.hex | grep -A1 100% | grep DONE
	cmp stubs/stk500v1.py classes/flash.bin
