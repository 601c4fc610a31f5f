#!/usr/bin/env python3
# Makes the sample library's short video: a 2-second, 64x36 H.264 (Baseline) MP4 at 2 frames a second, written
# box by box with the Python 3 standard library. Its first frame holds raw (I_PCM) macroblocks of plain colours,
# the next frames repeat it (skipped macroblocks). The movie header (mvhd) carries its date and duration and the
# track header (tkhd) its size, which the local server reads.
# Run: python3 stubs/server/make_video.py [OUT]  (default: stubs/server/library/clip.mp4)
import os
import struct
import sys
from datetime import datetime, timezone

WIDTH, HEIGHT = 64, 36                      # shown size; coded as 4 x 3 macroblocks of 16 x 16, cropped at the bottom
MBS_WIDE, MBS_HIGH = 4, 3
FRAMES, TIMESCALE, FRAME_TICKS = 4, 1000, 500
CREATED = datetime(2017, 5, 20, 11, 0, tzinfo=timezone.utc)
MAC_EPOCH = datetime(1904, 1, 1, tzinfo=timezone.utc)
# (Y, Cb, Cr) of each macroblock row: blue, green, orange
COLOURS = [(41, 240, 110), (145, 54, 34), (165, 42, 179)]


class Bits:
    """An H.264 RBSP, written bit by bit (fixed-width and Exp-Golomb codes)."""

    def __init__(self):
        self.bits = []

    def u(self, n, value):
        self.bits += [(value >> (n - 1 - i)) & 1 for i in range(n)]

    def ue(self, value):
        code = value + 1
        self.u(2 * code.bit_length() - 1, code)

    def se(self, value):
        self.ue(2 * value - 1 if value > 0 else -2 * value)

    def align(self):
        while len(self.bits) % 8:
            self.bits.append(0)

    def trailing(self):
        self.bits.append(1)
        self.align()

    def nal(self, header):
        data = bytes(int("".join(map(str, self.bits[i:i + 8])), 2) for i in range(0, len(self.bits), 8))
        out, zeros = bytearray([header]), 0
        for b in data:  # emulation prevention
            if zeros >= 2 and b <= 3:
                out.append(3)
                zeros = 0
            out.append(b)
            zeros = zeros + 1 if b == 0 else 0
        return bytes(out)


def sps():
    b = Bits()
    b.u(8, 66)           # profile_idc: Baseline
    b.u(8, 0xC0)         # constraint_set0 and set1
    b.u(8, 10)           # level_idc 1.0
    b.ue(0)              # seq_parameter_set_id
    b.ue(0)              # log2_max_frame_num_minus4
    b.ue(2)              # pic_order_cnt_type: output in decoding order
    b.ue(1)              # max_num_ref_frames
    b.u(1, 0)            # gaps_in_frame_num_value_allowed_flag
    b.ue(MBS_WIDE - 1)
    b.ue(MBS_HIGH - 1)
    b.u(1, 1)            # frame_mbs_only_flag
    b.u(1, 1)            # direct_8x8_inference_flag
    b.u(1, 1)            # frame_cropping_flag: left, right, top, bottom (in 2-row units)
    for offset in (0, 0, 0, (MBS_HIGH * 16 - HEIGHT) // 2):
        b.ue(offset)
    b.u(1, 0)            # vui_parameters_present_flag
    b.trailing()
    return b.nal(0x67)


def pps():
    b = Bits()
    b.ue(0)              # pic_parameter_set_id
    b.ue(0)              # seq_parameter_set_id
    b.u(1, 0)            # entropy_coding_mode_flag: CAVLC
    b.u(1, 0)            # bottom_field_pic_order_in_frame_present_flag
    b.ue(0)              # num_slice_groups_minus1
    b.ue(0)              # num_ref_idx_l0_default_active_minus1
    b.ue(0)              # num_ref_idx_l1_default_active_minus1
    b.u(1, 0)            # weighted_pred_flag
    b.u(2, 0)            # weighted_bipred_idc
    b.se(0)              # pic_init_qp_minus26
    b.se(0)              # pic_init_qs_minus26
    b.se(0)              # chroma_qp_index_offset
    b.u(1, 0)            # deblocking_filter_control_present_flag
    b.u(1, 0)            # constrained_intra_pred_flag
    b.u(1, 0)            # redundant_pic_cnt_present_flag
    b.trailing()
    return b.nal(0x68)


def idr_slice():
    b = Bits()
    b.ue(0)              # first_mb_in_slice
    b.ue(7)              # slice_type: I
    b.ue(0)              # pic_parameter_set_id
    b.u(4, 0)            # frame_num
    b.ue(0)              # idr_pic_id
    b.u(1, 0)            # no_output_of_prior_pics_flag
    b.u(1, 0)            # long_term_reference_flag
    b.se(0)              # slice_qp_delta
    for row in range(MBS_HIGH):
        y, cb, cr = COLOURS[row]
        for _ in range(MBS_WIDE):
            b.ue(25)     # mb_type: I_PCM
            b.align()
            for value, count in ((y, 256), (cb, 64), (cr, 64)):
                for _ in range(count):
                    b.u(8, value)
    b.trailing()
    return b.nal(0x65)


def skipped_slice(frame_num):
    b = Bits()
    b.ue(0)              # first_mb_in_slice
    b.ue(5)              # slice_type: P
    b.ue(0)              # pic_parameter_set_id
    b.u(4, frame_num)
    b.u(1, 0)            # num_ref_idx_active_override_flag
    b.u(1, 0)            # ref_pic_list_modification_flag_l0
    b.u(1, 0)            # adaptive_ref_pic_marking_mode_flag
    b.se(0)              # slice_qp_delta
    b.ue(MBS_WIDE * MBS_HIGH)  # mb_skip_run: every macroblock
    b.trailing()
    return b.nal(0x41)


def box(kind, *parts):
    body = b"".join(parts)
    return struct.pack(">I4s", 8 + len(body), kind) + body


def full_box(kind, version, flags, *parts):
    return box(kind, struct.pack(">I", version << 24 | flags), *parts)


MATRIX = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)


def mp4():
    samples = [idr_slice()] + [skipped_slice(n) for n in range(1, FRAMES)]
    samples = [struct.pack(">I", len(s)) + s for s in samples]
    when = int((CREATED - MAC_EPOCH).total_seconds())
    duration = FRAMES * FRAME_TICKS
    sps_nal, pps_nal = sps(), pps()
    avcc = box(b"avcC", bytes([1, 66, 0xC0, 10, 0xFF, 0xE1]), struct.pack(">H", len(sps_nal)), sps_nal,
               bytes([1]), struct.pack(">H", len(pps_nal)), pps_nal)
    avc1 = box(b"avc1", bytes(6), struct.pack(">H", 1), bytes(16), struct.pack(">HH", WIDTH, HEIGHT),
               struct.pack(">IIIH", 0x480000, 0x480000, 0, 1), bytes(32), struct.pack(">Hh", 0x18, -1), avcc)

    def moov(offset):
        stbl = box(b"stbl",
                   full_box(b"stsd", 0, 0, struct.pack(">I", 1), avc1),
                   full_box(b"stts", 0, 0, struct.pack(">III", 1, FRAMES, FRAME_TICKS)),
                   full_box(b"stss", 0, 0, struct.pack(">II", 1, 1)),
                   full_box(b"stsc", 0, 0, struct.pack(">IIII", 1, 1, FRAMES, 1)),
                   full_box(b"stsz", 0, 0, struct.pack(">II", 0, FRAMES), *[struct.pack(">I", len(s)) for s in samples]),
                   full_box(b"stco", 0, 0, struct.pack(">II", 1, offset)))
        minf = box(b"minf", full_box(b"vmhd", 0, 1, bytes(8)),
                   box(b"dinf", full_box(b"dref", 0, 0, struct.pack(">I", 1), full_box(b"url ", 0, 1))), stbl)
        mdia = box(b"mdia", full_box(b"mdhd", 0, 0, struct.pack(">IIIIHH", when, when, TIMESCALE, duration, 0x55C4, 0)),
                   full_box(b"hdlr", 0, 0, bytes(4), b"vide", bytes(12), b"VideoHandler\0"), minf)
        tkhd = full_box(b"tkhd", 0, 3, struct.pack(">IIIII", when, when, 1, 0, duration), bytes(8),
                        struct.pack(">hhhH", 0, 0, 0, 0), MATRIX, struct.pack(">II", WIDTH << 16, HEIGHT << 16))
        mvhd = full_box(b"mvhd", 0, 0, struct.pack(">IIIIIH", when, when, TIMESCALE, duration, 0x10000, 0x100),
                        bytes(10), MATRIX, bytes(24), struct.pack(">I", 2))
        return box(b"moov", mvhd, box(b"trak", tkhd, mdia))

    ftyp = box(b"ftyp", b"isom", struct.pack(">I", 0x200), b"isomiso2avc1mp41")
    offset = len(ftyp) + len(moov(0)) + 8
    return ftyp + moov(offset) + box(b"mdat", *samples)


def main():
    out = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "library",
                                                             "clip.mp4")
    with open(out, "wb") as fh:
        fh.write(mp4())
    print("wrote %s" % out)


if __name__ == "__main__":
    main()
