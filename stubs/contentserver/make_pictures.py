#!/usr/bin/env python3
"""Makes the replacement server's pictures once (plain shapes): for each task a contour, a finished
picture, a preview and content.zip (config + contour + finished) under data/cdn/<id>/. Run from this folder."""
import json, os, struct, zipfile, zlib

SIZE = 256
TASKS = {
    # id: [(group id, colour, [polygon, ...]), ...]; polygons are lists of (x, y)
    "house": [(1, "#87CEEB", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
              (2, "#F4A460", [[(48, 120), (208, 120), (208, 232), (48, 232)]]),
              (3, "#B22222", [[(32, 120), (128, 40), (224, 120)]]),
              (4, "#8B4513", [[(108, 168), (148, 168), (148, 232), (108, 232)]])],
    "flag": [(1, "#0055A4", [[(0, 32), (85, 32), (85, 224), (0, 224)]]),
             (2, "#FFFFFF", [[(85, 32), (170, 32), (170, 224), (85, 224)]]),
             (3, "#EF4135", [[(170, 32), (255, 32), (255, 224), (170, 224)]])],
    "diamond": [(1, "#FFD700", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
                (2, "#4B0082", [[(128, 24), (232, 128), (128, 232), (24, 128)]]),
                (3, "#00A86B", [[(128, 88), (168, 128), (128, 168), (88, 128)]])],
    "tree": [(1, "#87CEEB", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
             (2, "#228B22", [[(128, 24), (208, 176), (48, 176)]]),
             (3, "#8B4513", [[(112, 176), (144, 176), (144, 240), (112, 240)]])],
    "boat": [(1, "#1E90FF", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
             (2, "#FFFFFF", [[(136, 32), (200, 160), (136, 160)]]),
             (3, "#A0522D", [[(40, 176), (216, 176), (184, 224), (72, 224)]])],
    "star": [(1, "#191970", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
             (2, "#FFD700", [[(128, 24), (152, 100), (232, 100), (168, 148), (192, 228), (128, 180), (64, 228),
                              (88, 148), (24, 100), (104, 100)]])],
    "arrow": [(1, "#F5F5DC", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
              (2, "#DC143C", [[(32, 104), (152, 104), (152, 56), (232, 128), (152, 200), (152, 152), (32, 152)]])],
    "cross": [(1, "#D52B1E", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
              (2, "#FFFFFF", [[(104, 48), (152, 48), (152, 104), (208, 104), (208, 152), (152, 152), (152, 208),
                               (104, 208), (104, 152), (48, 152), (48, 104), (104, 104)]])],
    "hexagon": [(1, "#E6E6FA", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
                (2, "#FF8C00", [[(80, 40), (176, 40), (224, 128), (176, 216), (80, 216), (32, 128)]])],
    "kite": [(1, "#ADD8E6", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
             (2, "#FF1493", [[(128, 24), (192, 96), (128, 232), (64, 96)]]),
             (3, "#FFFF00", [[(128, 24), (192, 96), (64, 96)]])],
    "pyramid": [(1, "#87CEFA", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
                (2, "#EDC9AF", [[(0, 192), (255, 192), (255, 255), (0, 255)]]),
                (3, "#DAA520", [[(128, 56), (224, 192), (32, 192)]])],
    "mountain": [(1, "#B0E0E6", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
                 (2, "#708090", [[(96, 48), (192, 224), (0, 224)]]),
                 (3, "#556B2F", [[(184, 96), (255, 224), (112, 224)]])],
    "window": [(1, "#8B4513", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
               (2, "#87CEEB", [[(40, 40), (120, 40), (120, 120), (40, 120)], [(136, 40), (216, 40), (216, 120), (136, 120)],
                               [(40, 136), (120, 136), (120, 216), (40, 216)], [(136, 136), (216, 136), (216, 216), (136, 216)]])],
    "envelope": [(1, "#98FB98", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
                 (2, "#FFFFF0", [[(32, 192), (32, 64), (224, 64), (224, 192)]]),
                 (3, "#F08080", [[(32, 64), (224, 64), (128, 136)]])],
    "snowman": [(1, "#B0C4DE", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
                (2, "#FFFFFF", [[(104, 40), (152, 40), (168, 72), (152, 104), (104, 104), (88, 72)],
                                [(88, 112), (168, 112), (200, 168), (168, 232), (88, 232), (56, 168)]]),
                (3, "#FF8C00", [[(128, 64), (160, 72), (128, 80)]])],
    "bell": [(1, "#006400", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
             (2, "#FFD700", [[(112, 40), (144, 40), (176, 88), (184, 176), (216, 200), (40, 200), (72, 176), (80, 88)]]),
             (3, "#B22222", [[(112, 200), (144, 200), (144, 232), (112, 232)]])],
    "candle": [(1, "#2F4F4F", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
               (2, "#DC143C", [[(96, 104), (160, 104), (160, 240), (96, 240)]]),
               (3, "#FFD700", [[(128, 24), (152, 64), (128, 96), (104, 64)]])],
    "leaf": [(1, "#FFF8DC", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
             (2, "#FF8C00", [[(128, 24), (200, 96), (184, 176), (128, 216), (72, 176), (56, 96)]]),
             (3, "#8B4513", [[(124, 216), (132, 216), (132, 248), (124, 248)]])],
    "acorn": [(1, "#F5DEB3", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
              (2, "#D2B48C", [[(72, 112), (184, 112), (176, 184), (128, 232), (80, 184)]]),
              (3, "#8B4513", [[(64, 112), (88, 64), (168, 64), (192, 112)]])],
    "pumpkin": [(1, "#FFE4B5", [[(0, 0), (255, 0), (255, 255), (0, 255)]]),
                (2, "#FF7518", [[(88, 72), (168, 72), (216, 120), (216, 176), (168, 224), (88, 224), (40, 176), (40, 120)]]),
                (3, "#228B22", [[(120, 32), (136, 32), (136, 72), (120, 72)]])],
}


def inside(poly, x, y):
    hit = False
    for i in range(len(poly)):
        (x1, y1), (x2, y2) = poly[i], poly[i - 1]
        if (y1 > y) != (y2 > y) and x < (x2 - x1) * (y - y1) / (y2 - y1) + x1:
            hit = not hit
    return hit


def on_edge(poly, x, y):
    for i in range(len(poly)):
        (x1, y1), (x2, y2) = poly[i], poly[i - 1]
        dx, dy = x2 - x1, y2 - y1
        t = max(0.0, min(1.0, ((x - x1) * dx + (y - y1) * dy) / float(dx * dx + dy * dy)))
        if (x1 + t * dx - x) ** 2 + (y1 + t * dy - y) ** 2 <= 1.5:
            return True
    return False


def png(pixels, size):
    raw = b"".join(b"\0" + bytes(c for p in row for c in p) for row in pixels)
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def rgb(colour):
    return tuple(int(colour[i:i + 2], 16) for i in (1, 3, 5))


def picture(groups, filled, scale=1):
    size = SIZE // scale
    rows = []
    for py in range(size):
        row = []
        for px in range(size):
            x, y = px * scale + scale / 2.0, py * scale + scale / 2.0
            colour = (255, 255, 255)
            for _, c, polys in groups:  # later groups lie on top
                for poly in polys:
                    if inside(poly, x, y):
                        colour = rgb(c) if filled else (255, 255, 255)
            if any(on_edge(poly, x, y) for _, _, polys in groups for poly in polys):
                colour = (0, 0, 0)
            row.append(colour)
        rows.append(row)
    return png(rows, size)


def config(groups):
    section_id = 0
    group_list = []
    for gid, colour, polys in groups:
        sections = []
        for poly in polys:
            section_id += 1
            xs, ys = [p[0] for p in poly], [p[1] for p in poly]
            path = "M" + " L".join("%d %d" % p for p in poly) + " Z"
            centre = lambda q: (sum(p[0] for p in q) // len(q), sum(p[1] for p in q) // len(q))
            later = [(g, q) for g, _, qs in groups if g > gid for q in qs if inside(poly, *centre(q))]
            for g, q in later:  # later groups lie on top: the outermost of them cut holes (even-odd)
                if not any(h < g and inside(r, *centre(q)) for h, r in later):
                    path += " M" + " L".join("%d %d" % p for p in q) + " Z"
            cx, cy = sum(xs) // len(xs), sum(ys) // len(ys)
            if any(inside(q, cx, cy) for g, _, qs in groups if g > gid for q in qs):
                cx, cy = (poly[0][0] + cx) // 2, (poly[0][1] + cy) // 2  # the centre is covered
            label = "%d %d %d" % (cx, cy, 12)
            sections.append({"id": section_id, "path": path, "label_pos": label})
        group_list.append({"id": gid, "delegate_color": colour, "section_list": sections})
    return {"version": 3, "type": 0, "width": SIZE, "height": SIZE, "group_list": group_list}


for task_id, groups in TASKS.items():
    folder = os.path.join("data", "cdn", task_id)
    os.makedirs(folder, exist_ok=True)
    contour = picture(groups, False)
    files = {"contour.png": contour, "finished.png": picture(groups, True), "preview.png": picture(groups, False, 2)}
    for name, data in files.items():
        with open(os.path.join(folder, name), "wb") as f:
            f.write(data)
    with zipfile.ZipFile(os.path.join(folder, "content.zip"), "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr(zipfile.ZipInfo("config", (2024, 1, 1, 0, 0, 0)), json.dumps(config(groups)))
        z.writestr(zipfile.ZipInfo("contour", (2024, 1, 1, 0, 0, 0)), contour)
        z.writestr(zipfile.ZipInfo("finished", (2024, 1, 1, 0, 0, 0)), files["finished.png"])
